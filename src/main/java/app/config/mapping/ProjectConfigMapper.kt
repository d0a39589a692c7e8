package app.config.mapping

import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem
import app.projectconfig.domain.RemoteProjectConfigurationDocumentPartItem
import app.projectconfig.domain.RemoteProjectConfigurationFieldItem
import app.projectconfig.domain.RemoteProjectConfigurationMainMenuItem
import app.projectconfig.domain.RemoteProjectContact
import app.projectconfig.domain.RemoteProjectWalletConfiguration as WalletConfiguration

import seat.code.galnotec.storage.model.PersistedProjectConfiguration
import seat.code.galnotec.storage.model.PersistedProjectConfigurationDocumentItem
import seat.code.galnotec.storage.model.PersistedProjectConfigurationDocumentPartsItem
import seat.code.galnotec.storage.model.PersistedProjectConfigurationFieldItem
import seat.code.galnotec.storage.model.PersistedProjectConfigurationMainMenuItem
import seat.code.galnotec.storage.model.PersistedProjectContact
import seat.code.galnotec.storage.model.PersistedProjectWalletConfiguration

/**
 * This is the inverse of toPersisted: each property set here must have a counterpart there,
 * otherwise a saved value cannot survive the round trip.
 */
fun PersistedProjectConfiguration.toDomain(): RemoteProjectConfiguration {
    return RemoteProjectConfiguration(
        mainMenu = mainMenu.map { it.toMainMenuItem() },
        fields = fields.map { it.toFieldItem() },
        documents = documents.map { it.toDocumentItem() },
        paymentMethodEnabled = paymentMethodEnabled,
        walletConfiguration = walletConfiguration.toWalletConfig(),
        contactsConfiguration = contactsConfiguration.map { it.toContactItem() }
    )
}


private fun PersistedProjectConfigurationDocumentItem.toDocumentItem(): RemoteProjectConfigurationDocumentItem {
    return RemoteProjectConfigurationDocumentItem(
        name = name,
        type = type?.toDomainDocumentType(),
        optional = optional,
        editable = editable,
        visibleInRegistration = visibleInRegistration,
        parts = parts?.map { it.toDocumentPart() }
    )
}

private fun PersistedProjectConfigurationDocumentPartsItem.toDocumentPart(): RemoteProjectConfigurationDocumentPartItem {
    return RemoteProjectConfigurationDocumentPartItem(
        type = type,
        name = name
    )
}

private fun PersistedProjectConfigurationFieldItem.toFieldItem(): RemoteProjectConfigurationFieldItem {
    return RemoteProjectConfigurationFieldItem(
        name = name?.toDomainFieldType(),
        optional = optional,
        editable = editable,
        validation = validation
    )
}

/**
 * Positional arguments tie this call to the domain constructor's parameter order, so reordering
 * that constructor can silently move values between properties of the same type.
 */
private fun PersistedProjectConfigurationMainMenuItem.toMainMenuItem(): RemoteProjectConfigurationMainMenuItem {
    return RemoteProjectConfigurationMainMenuItem(type, label, url, isVisible)
}

/**
 * The exhaustive when has no else branch, so a new stored contact type must get a branch here
 * before the code compiles again.
 */
private fun PersistedProjectContact.Type.toContactType(): RemoteProjectContact.ContactType {
    return when (this) {
        PersistedProjectContact.Type.PHONE -> RemoteProjectContact.ContactType.PHONE
        PersistedProjectContact.Type.FORM -> RemoteProjectContact.ContactType.FORM
        PersistedProjectContact.Type.CHAT -> RemoteProjectContact.ContactType.CHAT
        PersistedProjectContact.Type.WHATSAPP -> RemoteProjectContact.ContactType.WHATSAPP
        PersistedProjectContact.Type.EMAIL -> RemoteProjectContact.ContactType.EMAIL
    }
}

private fun PersistedProjectContact.toContactItem(): RemoteProjectContact {
    return RemoteProjectContact(
        type = type.toContactType(),
        value = value,
        visible = visible
    )
}

/**
 * The six wallet flags map one to one by name; no flag is derived from another.
 */
private fun PersistedProjectWalletConfiguration.toWalletConfig(): WalletConfiguration {
    return WalletConfiguration(
        isWalletEnabled = isWalletEnabled,
        isTariffAndPassesSectionEnabled = isTariffAndPassesSectionEnabled,
        isVoucherSectionEnabled = isVoucherSectionEnabled,
        isCreditSectionEnabled = isCreditSectionEnabled,
        isPaymentMethodSectionEnabled = isPaymentMethodSectionEnabled,
        isSubscriptionSectionEnabled = isSubscriptionSectionEnabled
    )
}
