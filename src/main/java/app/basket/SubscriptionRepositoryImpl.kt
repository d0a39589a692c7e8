/*
 * Fetches a single subscription by id from SubscriptionsApi and converts it with toSubscription
 * into a PurchaseItem inside a Result2.
 */
package app.basket

import result.Result2
import result.failure
import result.success
import app.mapping7.toSubscription
import app.purchase.PurchaseItem
import app.ticketing.Sentinel
import logging.Logger as Logger2
import seat.code.galnotec.api.subscriptions.SubscriptionsApi
import result.ErrorMapper.map as mapError

internal class SubscriptionRepositoryImpl(
    private val subscriptionsApi: SubscriptionsApi
) : SubscriptionRepository {

    override fun getSubscription(subscriptionId: String): Result2<Sentinel, PurchaseItem?> {
        val result = try {
            // An exception from the request or from toSubscription is caught below and mapped
            // through mapError.
            val subscriptionDto = subscriptionsApi.getSubscription(subscriptionId)
            success(subscriptionDto.toSubscription())
        } catch (error: Throwable) {
            failure(mapError(error))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                // The mapped error is not passed on, because callers only get Sentinel.Instance.
                // This log line, with the requested id, is where the cause is recorded.
                val error = result.value
                Logger2.error("Basket - Error getting subscriptions with id: $subscriptionId. Error: $error")
                Result2.Failure(Sentinel.Instance)
            }
        }
    }
}
