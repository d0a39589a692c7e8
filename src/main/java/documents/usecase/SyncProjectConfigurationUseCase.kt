/*
 * Fetches the remote project configuration and turns each document's parts into
 * DocumentConfiguration entries. It then stores them in the local repository, but only when the
 * remote call succeeded. Each step passes along a Result2: first the remote result, then the
 * filtered list, then an error mapped from ValueFormat to DocumentAction.
 */
package documents.usecase

import app.document2.DocumentAction
import app.document2.DocumentConfiguration
import app.document2.DocumentType2
import app.document2.ParentDocumentType
import app.document2.toDocumentConfiguration
import app.documents.DocumentsLocalConfigurationRepository
import app.projectconfig.domain.ValueFormat
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2

public class SyncProjectConfigurationUseCase(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val localRepository: DocumentsLocalConfigurationRepository
) {
    public suspend fun execute(): Result2<DocumentAction, Unit> {
        val remoteResult = this.getRemoteProjectConfigurationUseCase.getRemoteProjectConfiguration()

        // Collect the known document configurations of every document that has parts
        val documentsResult = when (remoteResult) {
            is Result2.Success -> {
                val configuration = remoteResult.value
                val documentConfigurations = ArrayList<DocumentConfiguration>()
                for (document in configuration.documents) {
                    val parts = document.parts
                    // Documents with null parts add nothing. If no document has parts, the result
                    // is an empty list, which still counts as success and is stored.
                    if (parts != null) {
                        documentConfigurations.addAll(
                            parts.map { part -> part.toDocumentConfiguration(document) }
                                .filter {
                                    // Parts whose converted type or parent type is UNKNOWN are
                                    // dropped. For example, a document with three parts, one of
                                    // them unmapped, adds two entries.
                                    it.documentType != DocumentType2.UNKNOWN &&
                                        it.parentType != ParentDocumentType.UNKNOWN
                                }
                        )
                    }
                }
                Result2.Success(documentConfigurations.toList())
            }
            is Result2.Failure -> remoteResult
        }

        val actionResult = when (documentsResult) {
            is Result2.Success -> Result2.Success(documentsResult.value)
            is Result2.Failure -> Result2.Failure(
                when (documentsResult.error) {
                    // A remote failure (ValueFormat.Number) maps to PrimaryAction and every other error to
                    // SecondaryAction. The when has no else, so a new ValueFormat case must be added here.
                    ValueFormat.Number -> DocumentAction.PrimaryAction
                    ValueFormat.Text,
                    ValueFormat.DateValue,
                    ValueFormat.Email,
                    ValueFormat.Phone -> DocumentAction.SecondaryAction
                }
            )
        }

        // A storage error is replaced by SecondaryAction, so callers cannot tell it apart from a
        // non-Number remote failure.
        return when (actionResult) {
            is Result2.Success -> this.localRepository.set(actionResult.value).mapError { DocumentAction.SecondaryAction }
            is Result2.Failure -> actionResult
        }
    }
}
