/*
 * Persisted main-menu entry; its type is required, while its label and url may be null.
 */
package seat.code.galnotec.storage.model

data class PersistedProjectConfigurationMainMenuItem(
    val type: String,
    val label: String?,
    val url: String?,
    val isVisible: Boolean
)
