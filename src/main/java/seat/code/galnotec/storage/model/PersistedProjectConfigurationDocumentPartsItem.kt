/*
 * One part of a configured document; its type and name are nullable strings.
 */
package seat.code.galnotec.storage.model

data class PersistedProjectConfigurationDocumentPartsItem(
    val type: String?,
    val name: String?
)
