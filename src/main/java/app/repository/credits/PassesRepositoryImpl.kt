/*
 * Fetches the selected pass for a service id from the local service session source. The lookup
 * runs inside withContext on an IO dispatcher, which the constructor lets callers replace. The
 * source's result is returned unchanged.
 */
package app.repository.credits

import credits.data.ServiceSessionSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes repository implementation.
 */
internal class PassesRepositoryImpl(
    private val localDataSource: ServiceSessionSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PassesRepository {

    override suspend fun getSelectedPass(serviceId: String) = withContext(ioDispatcher) {
        localDataSource.fetchService(serviceId)
    }
}
