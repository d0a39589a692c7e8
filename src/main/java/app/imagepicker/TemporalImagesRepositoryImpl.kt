/*
 * Implements the temporary folder cleanup by calling initialize on the injected ServiceInitializer
 * inside the given dispatcher and returning that Result2 as is.
 */
package app.imagepicker

import app.setup.init.ServiceInitializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2

class TemporalImagesRepositoryImpl(
    private val temporalImagesDataSource: ServiceInitializer,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TemporalImagesRepository {

    /**
     * withContext moves the work off the caller's dispatcher, and a caller can pass a different
     * dispatcher through the constructor.
     */
    override suspend fun deleteTemporalFolders(): Result2<*, *> =
        withContext(defaultDispatcher) {
            temporalImagesDataSource.initialize()
        }
}
