/*
 * Persisted field rule: a field type, optional and editable flags, and nullable validation text.
 */
package seat.code.galnotec.storage.model

data class PersistedProjectConfigurationFieldItem(
    val name: PersistedFieldType?,
    val optional: Boolean,
    val editable: Boolean,
    val validation: String?
)
