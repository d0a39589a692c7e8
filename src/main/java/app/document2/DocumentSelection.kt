/*
 * Sealed selection type with a single payload-free singleton case, SelectedDocuments.
 */
package app.document2

sealed class DocumentSelection {
    object SelectedDocuments : DocumentSelection()
}
