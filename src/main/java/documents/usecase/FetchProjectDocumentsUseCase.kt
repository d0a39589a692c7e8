/*
 * Delegates fetch to the local configuration repository's clean method and returns that result
 * unchanged.
 */
package documents.usecase

import app.documents.DocumentsLocalConfigurationRepository
import result.Result2

public class FetchProjectDocumentsUseCase(private val repository: DocumentsLocalConfigurationRepository) {
    public suspend fun fetch(): Result2<*, *> {
        return repository.clean()
    }
}
