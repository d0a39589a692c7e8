package subscriptions

import result.Result2

/**
 * The user's subscriptions: the list, one subscription's details, and its cancellation.
 */
interface ChargingSessionRepository {
    suspend fun getSubscriptions(): Result2<Ownership, List<Purchase>>

    suspend fun getSubscriptionDetails(subscriptionId: String): Result2<RenewalMode, Credit>

    suspend fun cancelSubscription(subscriptionId: String): Result2<Channel, Unit>
}
