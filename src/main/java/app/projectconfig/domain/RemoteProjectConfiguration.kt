/*
 * Bundles a project's remote configuration: menu items, personal-data fields, document items, a
 * payment flag, wallet settings and contact channels. The wallet type is referenced through a
 * local alias.
 */
package app.projectconfig.domain

import app.projectconfig.domain.RemoteProjectWalletConfiguration as WalletConfiguration

data class RemoteProjectConfiguration(
    val mainMenu: List<RemoteProjectConfigurationMainMenuItem>,
    val fields: List<RemoteProjectConfigurationFieldItem>,
    val documents: List<RemoteProjectConfigurationDocumentItem>,
    val paymentMethodEnabled: Boolean,
    val walletConfiguration: WalletConfiguration,
    val contactsConfiguration: List<RemoteProjectContact>,
)
