/*
 * Carries out document uploads by calling ProfileApi inside Either.catch. Any non-fatal exception
 * thrown by the call becomes the single left value DocumentSelection.SelectedDocuments, so the
 * cause is dropped and callers cannot tell failures apart.
 */
package app.document

import app.document2.DocumentSelection
import arrow.core.Either
import seat.code.galnotec.api.profile.ProfileApi
import java.io.File

internal class DocumentUploader(private val profileApi: ProfileApi): DocumentUploadSource {

    override fun postDocument(
        documentId: String,
        file: File
    ): Either<DocumentSelection, Unit> {
        return Either.catch {
            profileApi.postDocument(
                documentId = documentId,
                file = file
            )
            // Forces the lambda to yield Unit whatever ProfileApi returns, so the Either's right
            // type is Unit.
            return@catch
        }.mapLeft { DocumentSelection.SelectedDocuments }
    }

    override fun patchDocument(
        documentId: String,
        file: File
    ): Either<DocumentSelection, Unit> {
        // Wrapped the same way as postDocument, and only the ProfileApi method called differs.
        return Either.catch {
            profileApi.patchDocument(
                documentId = documentId,
                file = file
            )
            return@catch
        }.mapLeft { DocumentSelection.SelectedDocuments }
    }
}
