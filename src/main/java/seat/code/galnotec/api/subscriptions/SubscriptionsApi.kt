/*
 * Contract for reading and cancelling subscriptions, letting callers stay unaware of Retrofit and
 * of how transport or parsing failures are reported.
 */
package seat.code.galnotec.api.subscriptions

import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionsApiModel

interface SubscriptionsApi {
    fun getMySubscriptions(): List<MySubscriptionApiModel>

    fun getSubscription(subscriptionId: String): SubscriptionApiModel

    fun getActiveSubscriptions(): List<SubscriptionsApiModel>

    fun cancelSubscription(subscriptionId: String)
}
