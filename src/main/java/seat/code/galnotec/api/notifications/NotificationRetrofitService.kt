package seat.code.galnotec.api.notifications

import retrofit2.Call

import seat.code.galnotec.api.notifications.model.NotificationApiModel

import zh.f_2
import zh.t_2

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
