/*
 * Declares the Retrofit endpoint for the current user's notifications, sending page number and
 * size as page[number] and page[size] query parameters.
 */
package seat.code.galnotec.api.notifications

import retrofit2.Call

import seat.code.galnotec.api.notifications.model.NotificationApiModel

import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationRetrofitService {

    @GET("/api/users/me/notifications")
    fun getUserNotifications(
        @Query("page[number]")
        pageNumber: Int,
        @Query("page[size]")
        pageSize: Int
    ): Call<List<NotificationApiModel>>

}
