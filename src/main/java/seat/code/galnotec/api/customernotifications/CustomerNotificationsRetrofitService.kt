/*
 * Defines the Retrofit HTTP endpoints for customer notifications: a paged GET of the notifications
 * under /me, and a PATCH that marks them all read with no response body.
 */
package seat.code.galnotec.api.customernotifications

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationApiModel

interface CustomerNotificationsRetrofitService {

    @GET("/api/customer-notifications/me")
    fun getCustomerNotifications(
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Call<List<CustomerNotificationApiModel>>

    @PATCH("/api/customer-notifications/me/read")
    fun markAsReadAllCustomerNotification(): Call<Unit>

}
