package app.galnotec.data

import app.mapping9.toSubscription
import app.payment.Credit
import app.payment.Placeholder
import result.Result2
import seat.code.galnotec.api.subscriptions.SubscriptionsApi

/**
 * The user's subscriptions from the subscriptions API; those the mapper drops (unknown perk or
 * status) are left out.
 */
class SubscriptionsRepository(private val subscriptionsApi: SubscriptionsApi) : SubscriptionsSource {

    override fun getMySubscriptions(): Result2<Placeholder, List<Credit>> = try {
        Result2.Success(subscriptionsApi.getMySubscriptions().mapNotNull { it.toSubscription() })
    } catch (e: Exception) {
        Result2.Failure(Placeholder.PlaceholderImpl)
    }
}
