/*
 * Returns the remote documents whose types match a caller-supplied list of type names. It first
 * parses the names, then loads the remote project configuration, keeps matching documents with a
 * known type and maps each one with DocumentMapper. The parsing, fetch and mapping run on the
 * injected dispatcher. The ValueFormat carried by a failure is then turned into a document error
 * in the same way as in GetRemoteDocumentsInRegistrationUseCase.
 */
package app.kyc2

import result.Result2
import app.kyc.DocumentCatalog
import app.kyc.RemoteDocumentConfiguration
import app.kyc.RemoteDocumentsError
import app.kyc.mapper.DocumentMapper
import app.projectconfig.domain.ValueFormat
import document.parse.fromName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import remoteconfig.GetRemoteProjectConfigurationUseCase

internal class GetRemoteDocumentsInUpdateUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(documentsType: List<String>): Result2<Any, List<RemoteDocumentConfiguration>> =
        when (
            val result = withContext(ioDispatcher) {
                // Names that parse to UNKNOWN are dropped here, so they can never match a remote
                // document.
                val localDocumentOrder = documentsType.map {
                    it.fromName()
                }.filter {
                    it != app.projectconfig.domain.DocumentType2.UNKNOWN
                }.sortedBy {
                    it.order
                }
                when (val remoteResult = getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()) {
                    is Result2.Failure -> remoteResult
                    is Result2.Success -> Result2.Success(
                        remoteResult.value.documents.filter {
                            // This is only a membership test, so the output follows the remote
                            // configuration's order. Duplicate names do not duplicate entries, and
                            // an empty documentsType gives an empty success list.
                            it.type != app.projectconfig.domain.DocumentType2.UNKNOWN &&
                                localDocumentOrder.contains(it.type)
                        }.map(DocumentMapper::map)
                    )
                }
            }
        ) {
            is Result2.Failure -> Result2.Failure(
                when (result.value) {
                    // Number becomes DocumentCatalog, and every other listed format becomes
                    // RemoteDocumentsError.
                    ValueFormat.Number -> DocumentCatalog
                    ValueFormat.Email,
                    ValueFormat.DateValue,
                    ValueFormat.Phone,
                    ValueFormat.Text,
                    -> RemoteDocumentsError
                }
            )

            is Result2.Success -> Result2.Success(result.value)
        }
}
