/*
 * Returns the document configurations held by the local configuration repository, passing the
 * result of its get call through unchanged.
 */
package documents.usecase

import app.documents.DocumentsLocalConfigurationRepository
import app.document2.DocumentConfiguration
import result.Result2

public class FetchDocumentTypesUseCase(private val repository: DocumentsLocalConfigurationRepository) {
    public suspend fun fetch(): Result2<*, List<DocumentConfiguration>> {
        return this.repository.get()
    }
}
