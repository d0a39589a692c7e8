/*
 * Errors for document uploads; only a generic case exists.
 */
package app.documents2

sealed interface UploadDocumentsError {
    object UploadGeneric : UploadDocumentsError
}
