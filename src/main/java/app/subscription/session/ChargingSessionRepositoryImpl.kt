/*
 * Reads and cancels the user's subscriptions through the subscriptions API. Each call becomes a
 * Result2 whose failure side holds a fixed value, and any error goes to the log.
 */
package app.subscription.session

import dalvonor.toDomainSubscription
import dalvonor.toDomainSubscriptions
import logging.Logger as Logger2
import result.Result2
import seat.code.galnotec.api.subscriptions.SubscriptionsApi
import subscriptions.Channel
import subscriptions.ChargingSessionRepository
import subscriptions.Credit
import subscriptions.Ownership
import subscriptions.Purchase
import subscriptions.RenewalMode

/**
 * The user's subscriptions over the subscriptions API: those on sale, one of the user's own by id
 * (read from the user's list), and its cancellation. Failures are logged and carry no detail.
 */
internal class ChargingSessionRepositoryImpl(
    private val subscriptionsApi: SubscriptionsApi
) : ChargingSessionRepository {

    override suspend fun getSubscriptions(): Result2<Ownership, List<Purchase>> = try {
        // mapNotNull drops every entry whose mapping gives null, and an empty response is still a
        // Success with an empty list.
        Result2.Success(subscriptionsApi.getActiveSubscriptions().mapNotNull { it.toDomainSubscriptions() })
    } catch (error: Throwable) {
        Logger2.error("Subscriptions - Error getting subscriptions. Error: $error")
        Result2.Failure(Ownership.Unowned)
    }

    override suspend fun getSubscriptionDetails(subscriptionId: String): Result2<RenewalMode, Credit> = try {
        // The whole list of the user's subscriptions is fetched, and the first one with a matching
        // id is mapped.
        val subscription = subscriptionsApi.getMySubscriptions().firstOrNull { it.id == subscriptionId }
            ?.toDomainSubscription()
        // No match and a thrown error both give Failure(RenewalMode.Disabled), so callers cannot
        // tell them apart.
        if (subscription != null) Result2.Success(subscription) else Result2.Failure(RenewalMode.Disabled)
    } catch (error: Throwable) {
        Logger2.error("Subscriptions - Error getting subscription $subscriptionId. Error: $error")
        Result2.Failure(RenewalMode.Disabled)
    }

    override suspend fun cancelSubscription(subscriptionId: String): Result2<Channel, Unit> = try {
        // Success wraps whatever the API call returns.
        Result2.Success(subscriptionsApi.cancelSubscription(subscriptionId))
    } catch (error: Throwable) {
        Logger2.error("Subscriptions - Error cancelling subscription $subscriptionId. Error: $error")
        Result2.Failure(Channel.App)
    }
}
