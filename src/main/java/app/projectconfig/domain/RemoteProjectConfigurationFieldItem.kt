/*
 * Configures one personal data field: optional and editable flags, plus a nullable validation
 * string.
 */
package app.projectconfig.domain

data class RemoteProjectConfigurationFieldItem(
    val name: PersonalDataField?,
    val optional: Boolean,
    val editable: Boolean,
    val validation: String?,
)
