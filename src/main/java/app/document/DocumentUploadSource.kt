/*
 * Sends a document file under an id by post or patch, returning DocumentSelection on failure or
 * Unit on success.
 */
package app.document

import app.document2.DocumentSelection
import arrow.core.Either
import java.io.File

internal interface DocumentUploadSource {
    fun postDocument(documentId: String, file: File): Either<DocumentSelection, Unit>
    fun patchDocument(documentId: String, file: File): Either<DocumentSelection, Unit>
}
