package checkout.data.repository

import app.payment.CreditsBalance
import app.payment.LockState
import app.galnotec.data.CreditsSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Repository class that gets the current credits balance through a [CreditsSource].
 */
class CreditsRepositoryImpl(
    private val dataSource: app.galnotec.data.CreditsSource,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
    ) : CreditsRepository {

    /**
     * Gets the credits balance from the [dataSource].
     */
    override suspend fun getBalance(): Result2<LockState, CreditsBalance> {
        // Runs the source call on dispatcherIO, Dispatchers.IO unless another is injected, so the
        // caller's thread is never used for the read.
        return withContext(dispatcherIO) {
            dataSource.getBalance ()
        }
    }
}
