package checkout.data.repository

import app.payment.Credit
import app.payment.Placeholder
import app.galnotec.data.SubscriptionsSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Repository class that gets a list of subscriptions through a remote [SubscriptionsSource].
 */
class SubscriptionsRepositoryImpl(
    private val subscriptionsRemoteDataSource: app.galnotec.data.SubscriptionsSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : SubscriptionsRepository {

    /**
     * Gets the user's subscriptions from the data source.
     */
    override suspend fun getMySubscriptions(): Result2<Placeholder,List<Credit>> {
        // Moves the remote fetch onto ioDispatcher, Dispatchers.IO by default, and resumes the
        // caller on its own context once the result returns.
        return withContext(ioDispatcher) {
            subscriptionsRemoteDataSource.getMySubscriptions()
        }
    }
}
