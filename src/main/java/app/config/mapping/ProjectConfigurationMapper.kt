/*
 * Builds the remote project configuration from the backend API model. toProjectConfiguration is
 * the only public entry point, and it hands each section to a private converter for contacts,
 * wallet, menu items, fields or documents. Documents first pass through addBacksideToIdCards, so a
 * separate ID card back document becomes a part of the ID card documents before their types are
 * mapped.
 */
package app.config.mapping

import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationDocumentItem
import app.projectconfig.domain.RemoteProjectConfigurationDocumentPartItem
import app.projectconfig.domain.RemoteProjectConfigurationFieldItem
import app.projectconfig.domain.RemoteProjectConfigurationMainMenuItem
import app.projectconfig.domain.RemoteProjectContact
import app.projectconfig.domain.RemoteProjectWalletConfiguration as WalletConfiguration
import seat.code.galnotec.api.projectconfiguration.model.DocumentApiModel
import seat.code.galnotec.api.projectconfiguration.model.DocumentPartsApiModel
import seat.code.galnotec.api.projectconfiguration.model.DocumentTypeApiModel
import seat.code.galnotec.api.projectconfiguration.model.FieldApiModel
import seat.code.galnotec.api.projectconfiguration.model.MenuItemApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel
import seat.code.galnotec.api.projectconfiguration.model.WalletConfigurationApiModel
import seat.code.galnotec.api.projectconfiguration.model.getMainMenuItems

/**
 * Nullable API lists become empty lists and a null paymentMethodEnabled becomes false, while the
 * wallet and contacts sections are read directly; mapNotNull drops contacts that cannot be
 * converted.
 */
fun ProjectConfigurationApiModel.toProjectConfiguration(): RemoteProjectConfiguration = RemoteProjectConfiguration(
    mainMenu = getMainMenuItems()?.map { it.toMenuItem() }.orEmpty(),
    fields = fields?.map { it.toField() }.orEmpty(),
    documents = documents?.addBacksideToIdCards()?.map { it.toDocument() }.orEmpty(),
    paymentMethodEnabled = paymentMethodEnabled ?: false,
    walletConfiguration = walletConfiguration.toWalletConfiguration(),
    contactsConfiguration = contactsConfiguration.contactsItems.mapNotNull { it.toContactItem() }
)

// region Contact
private fun ProjectConfigurationApiModel.ContactItemApiModel.toContactItem(): RemoteProjectContact? {
    // Returns null, so the contact is skipped, when the type is UNKNOWN or the value is null; the
    // return inside the elvis leaves the whole function, not just the let block.
    return type.toContactItemType()?.let { type ->
        RemoteProjectContact(
            type = type,
            value = value ?: return null,
            visible = visible
        )
    }
}

/**
 * UNKNOWN maps to null rather than to a contact type, which lets toContactItem drop such entries.
 */
private fun ProjectConfigurationApiModel.ContactItemType.toContactItemType(): RemoteProjectContact.ContactType? {
    return when(this) {
        ProjectConfigurationApiModel.ContactItemType.PHONE -> RemoteProjectContact.ContactType.PHONE
        ProjectConfigurationApiModel.ContactItemType.EMAIL -> RemoteProjectContact.ContactType.EMAIL
        ProjectConfigurationApiModel.ContactItemType.FORM -> RemoteProjectContact.ContactType.FORM
        ProjectConfigurationApiModel.ContactItemType.CHAT -> RemoteProjectContact.ContactType.CHAT
        ProjectConfigurationApiModel.ContactItemType.WHATSAPP -> RemoteProjectContact.ContactType.WHATSAPP
        ProjectConfigurationApiModel.ContactItemType.UNKNOWN -> null
    }
}
// endregion Contact

// region Wallet
private fun WalletConfigurationApiModel.toWalletConfiguration(): WalletConfiguration {
    return WalletConfiguration(
        isWalletEnabled = enabled,
        isTariffAndPassesSectionEnabled = sections.tariffAndPassesEnabled,
        isVoucherSectionEnabled = sections.voucherEnabled,
        isCreditSectionEnabled = sections.creditEnabled,
        isPaymentMethodSectionEnabled = sections.paymentMethodEnabled,
        isSubscriptionSectionEnabled = sections.subscriptionEnabled
    )
}
// endregion Wallet

// region Menu
private fun MenuItemApiModel.toMenuItem() = RemoteProjectConfigurationMainMenuItem(
    type = type,
    label = label,
    url = url,
    isVisible = visible
)
// endregion Menu

// region Fields
private fun FieldApiModel.toField() = RemoteProjectConfigurationFieldItem(
    name = name?.toDomainFieldType(),
    optional = optional,
    editable = editable,
    validation = validation
)
// endregion Fields

// region Document
private fun DocumentApiModel.toDocument() = RemoteProjectConfigurationDocumentItem(
    name = name,
    type = type?.toDomainDocumentType(),
    optional = optional,
    editable = editable,
    visibleInRegistration = visibleInRegistration,
    parts = parts?.map { it.toDocumentPart() }
)

/**
 * The part type stays the raw API string, such as the BACKSIDE value added for ID cards.
 */
private fun DocumentPartsApiModel.toDocumentPart() = RemoteProjectConfigurationDocumentPartItem(
        name = name,
        type = type
)

// Merges a separate ID card back document into the ID card documents as an extra part
private fun List<DocumentApiModel>.addBacksideToIdCards(): List<DocumentApiModel> {
    // Only the first ID_CARD_BACK document is used; without one the list is returned unchanged,
    // and any later back documents stay in the list and map to UNKNOWN.
    val backSide = firstOrNull { it.type == DocumentTypeApiModel.ID_CARD_BACK }
        ?: return this

    // Subtracting the element removes its first equal occurrence, so the back document no longer
    // appears as its own entry.
    return (this - backSide).map { document ->
        when {
            // Every ID_CARD document gets the extra part, named after the back document; for
            // example, parts [FRONT] with a back named Reverse give [FRONT, BACKSIDE Reverse], and
            // distinct() stops an equal part from appearing twice.
            document.type == DocumentTypeApiModel.ID_CARD ->
                document.copy(parts = (document.parts.orEmpty().toMutableList() + DocumentPartsApiModel(type = "BACKSIDE", name = backSide.name)).distinct())

            else -> document
        }
    }
}
// endregion Document
