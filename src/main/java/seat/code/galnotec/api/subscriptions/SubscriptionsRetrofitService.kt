package seat.code.galnotec.api.subscriptions

import retrofit2.Call
import seat.code.galnotec.api.subscriptions.model.CancelSubscriptionCommandApiModel
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionsApiModel
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

internal interface SubscriptionsRetrofitService {
    @f_2("/api/customer-subscriptions/me")
    fun getMySubscriptions(): Call<List<MySubscriptionApiModel>>

    @f_2("/api/subscriptions/{id}")
    fun getSubscription(
        @s_2("id") subscriptionId: String
    ): Call<SubscriptionApiModel>

    /**
     * active defaults to true, so a call without arguments sends filter[active]=true and asks only
     * for active subscriptions.
     */
    @f_2("/api/subscriptions")
    fun getActiveSubscriptions(
        @t_2("filter[active]") active: Boolean = true
    ): Call<List<SubscriptionsApiModel>>

    /**
     * Cancelling posts a command to the customer-subscriptions resource instead of deleting the
     * subscription.
     */
    @o_2("/api/customer-subscriptions/{id}/commands")
    fun cancelSubscription(
        @s_2("id") subscriptionId: String,
        @a_2 data: CancelSubscriptionCommandApiModel
    ): Call<Unit>
}
