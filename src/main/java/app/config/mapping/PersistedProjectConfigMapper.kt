/*
 * Converts the remote project configuration into its storage model, with toPersisted as the only
 * public entry point. The conversion walks the tree from the top down. Menu items, fields,
 * documents and contacts are each mapped element by element through a private helper. The wallet
 * settings are copied flag by flag, and scalar values pass through unchanged. The helpers keep no
 * state and can run in any order, and every list keeps its order and length, so an empty remote
 * list becomes an empty stored list.
 */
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

fun RemoteProjectConfiguration.toPersisted(): PersistedProjectConfiguration {
    return PersistedProjectConfiguration(
        mainMenu = mainMenu.map { it.toPersistedMainMenuItem() },
        fields = fields.map { it.toPersistedFieldItem() },
        documents = documents.map { it.toPersistedDocumentItem() },
        paymentMethodEnabled = paymentMethodEnabled,
        walletConfiguration = walletConfiguration.toPersistedWalletConfig(),
        contactsConfiguration = contactsConfiguration.map { it.toPersistedContact() }
    )
}


/**
 * The safe calls leave a null type or null parts as null instead of filling in a default, so
 * stored data keeps absent parts distinct from an empty parts list. A non-null type goes through
 * toPersistedDocumentType.
 */
private fun RemoteProjectConfigurationDocumentItem.toPersistedDocumentItem(): PersistedProjectConfigurationDocumentItem {
    return PersistedProjectConfigurationDocumentItem(
        name = name,
        type = type?.toPersistedDocumentType(),
        optional = optional,
        editable = editable,
        visibleInRegistration = visibleInRegistration,
        parts = parts?.map { it.toPersistedDocumentPart() }
    )
}

private fun RemoteProjectConfigurationDocumentPartItem.toPersistedDocumentPart(): PersistedProjectConfigurationDocumentPartsItem {
    return PersistedProjectConfigurationDocumentPartsItem(
        type = type,
        name = name
    )
}

/**
 * A null name stays null; any other name is converted with toPersistedFieldType, while validation
 * is copied as it is.
 */
private fun RemoteProjectConfigurationFieldItem.toPersistedFieldItem(): PersistedProjectConfigurationFieldItem {
    return PersistedProjectConfigurationFieldItem(
        name = name?.toPersistedFieldType(),
        optional = optional,
        editable = editable,
        validation = validation
    )
}

/**
 * The arguments are positional, so they must follow the storage constructor's parameter order;
 * swapping two of the same type would still compile but store values under the wrong properties.
 */
private fun RemoteProjectConfigurationMainMenuItem.toPersistedMainMenuItem(): PersistedProjectConfigurationMainMenuItem {
    return PersistedProjectConfigurationMainMenuItem(type, label, url, isVisible)
}

/**
 * The when is an expression with no else branch, so adding a constant to the remote contact type
 * stops compilation until a stored type is mapped for it here.
 */
private fun RemoteProjectContact.ContactType.toPersistedContactType(): PersistedProjectContact.Type {
    return when (this) {
        RemoteProjectContact.ContactType.PHONE -> PersistedProjectContact.Type.PHONE
        RemoteProjectContact.ContactType.FORM -> PersistedProjectContact.Type.FORM
        RemoteProjectContact.ContactType.CHAT -> PersistedProjectContact.Type.CHAT
        RemoteProjectContact.ContactType.WHATSAPP -> PersistedProjectContact.Type.WHATSAPP
        RemoteProjectContact.ContactType.EMAIL -> PersistedProjectContact.Type.EMAIL
    }
}

private fun RemoteProjectContact.toPersistedContact(): PersistedProjectContact {
    return PersistedProjectContact(
        type = type.toPersistedContactType(),
        value = value,
        visible = visible
    )
}

/**
 * Each of the six wallet flags is copied to the property of the same name, and none depends on
 * isWalletEnabled here.
 */
private fun WalletConfiguration.toPersistedWalletConfig(): PersistedProjectWalletConfiguration {
    return PersistedProjectWalletConfiguration(
        isWalletEnabled = isWalletEnabled,
        isTariffAndPassesSectionEnabled = isTariffAndPassesSectionEnabled,
        isVoucherSectionEnabled = isVoucherSectionEnabled,
        isCreditSectionEnabled = isCreditSectionEnabled,
        isPaymentMethodSectionEnabled = isPaymentMethodSectionEnabled,
        isSubscriptionSectionEnabled = isSubscriptionSectionEnabled
    )
}
