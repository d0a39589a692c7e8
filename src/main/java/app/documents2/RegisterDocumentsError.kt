/*
 * Errors for document registration; only a generic case exists.
 */
package app.documents2

sealed interface RegisterDocumentsError {
    object Generic : RegisterDocumentsError
}
