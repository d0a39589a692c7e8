/*
 * Configures one document: nullable name, kind and parts, plus flags for optional, editable and
 * visible at registration.
 */
package app.projectconfig.domain

data class RemoteProjectConfigurationDocumentItem(
    val name: String?,
    val type: DocumentType2?,
    val optional: Boolean,
    val editable: Boolean,
    val visibleInRegistration: Boolean,
    val parts: List<RemoteProjectConfigurationDocumentPartItem>?,
)
