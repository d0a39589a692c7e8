/*
 * Uploads a file for a document id, and the flow type picks the repository call. Registration and
 * add-service-documents flows post the file, and every other flow patches it. Errors are typed as
 * DocumentSelection, imported under the alias DocumentUploadError.
 */
package documents.usecase

import app.document2.DocumentFlowType
import app.document2.DocumentSelection as DocumentUploadError
import app.documents.DocumentsRepository
import result.Result2
import java.io.File

public class UploadDocumentUseCase(private val repository: DocumentsRepository) {
    public suspend fun upload(
        documentId: String,
        documentsUsage: DocumentFlowType,
        file: File
    ): Result2<DocumentUploadError, Unit> {
        if (documentsUsage != DocumentFlowType.REGISTRATION && documentsUsage != DocumentFlowType.ADD_SERVICE_DOCUMENTS) {
            return this.repository.patchDocument(documentId, file)
        }
        return this.repository.postDocument(documentId, file)
    }
}
