package seat.code.galnotec.api.notifications

import retrofit2.Call

import seat.code.galnotec.api.notifications.model.NotificationApiModel

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * Calls come back unexecuted; NotificationRetrofitApi runs them synchronously with execute().
 */
interface NotificationRetrofitService {

    @f_2("/api/users/me/notifications")
    fun getUserNotifications(
        @t_2("page[number]")
        pageNumber: Int,
        @t_2("page[size]")
        pageSize: Int
    ): Call<List<NotificationApiModel>>

}
