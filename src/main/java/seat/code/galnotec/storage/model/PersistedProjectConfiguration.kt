/*
 * Bundles menu, field, document and contact lists with wallet settings and a payment-method flag;
 * data class equality compares all six properties.
 */
package seat.code.galnotec.storage.model

data class PersistedProjectConfiguration(
    val mainMenu: List<PersistedProjectConfigurationMainMenuItem>,
    val fields: List<PersistedProjectConfigurationFieldItem>,
    val documents: List<PersistedProjectConfigurationDocumentItem>,
    val paymentMethodEnabled: Boolean,
    val walletConfiguration: PersistedProjectWalletConfiguration,
    val contactsConfiguration: List<PersistedProjectContact>
)
