/*
 * Retrofit endpoint declarations for the subscription API. Each one returns a Call that
 * SubscriptionsRetrofitApi executes synchronously.
 */
package seat.code.galnotec.api.subscriptions

import retrofit2.Call
import seat.code.galnotec.api.subscriptions.model.CancelSubscriptionCommandApiModel
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionsApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SubscriptionsRetrofitService {
    @GET("/api/customer-subscriptions/me")
    fun getMySubscriptions(): Call<List<MySubscriptionApiModel>>

    @GET("/api/subscriptions/{id}")
    fun getSubscription(
        @Path("id") subscriptionId: String
    ): Call<SubscriptionApiModel>

    /**
     * Since active defaults to true, calling with no arguments sends filter[active]=true.
     */
    @GET("/api/subscriptions")
    fun getActiveSubscriptions(
        @Query("filter[active]") active: Boolean = true
    ): Call<List<SubscriptionsApiModel>>

    /**
     * Returns Call<Unit>, so nothing from the response body is used; the subscription id is used
     * in both the path and the body.
     */
    @POST("/api/customer-subscriptions/{id}/commands")
    fun cancelSubscription(
        @Path("id") subscriptionId: String,
        @Body data: CancelSubscriptionCommandApiModel
    ): Call<Unit>
}
