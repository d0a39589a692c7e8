/*
 * Loads the credit balance by running the data source's getBalance inside withContext on an IO
 * dispatcher. The constructor lets callers replace that dispatcher. The result is returned as is.
 */
package app.repository.credits

import credits.data.CreditsBalanceSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Credits repository implementation.
 */
internal class CreditsRepositoryImpl(
    private val dataSource: CreditsBalanceSource,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : CreditsRepository {

    override suspend fun getBalance() = withContext(dispatcherIO) {
        dataSource.getBalance()
    }
}
