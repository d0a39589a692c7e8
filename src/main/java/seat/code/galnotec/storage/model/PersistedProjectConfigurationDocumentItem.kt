/*
 * Persisted document entry of a project configuration; its name, type and parts list may be null.
 */
package seat.code.galnotec.storage.model

data class PersistedProjectConfigurationDocumentItem(
    val name: String?,
    val type: PersistedDocumentType?,
    val optional: Boolean,
    val editable: Boolean,
    val visibleInRegistration: Boolean,
    val parts: List<PersistedProjectConfigurationDocumentPartsItem>?
)
