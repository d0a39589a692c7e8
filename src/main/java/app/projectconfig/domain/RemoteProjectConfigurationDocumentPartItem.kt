/*
 * One part of a document; its type and name both default to null.
 */
package app.projectconfig.domain

data class RemoteProjectConfigurationDocumentPartItem(
    val type: String? = null,
    val name: String? = null,
)
