package seat.code.galnotec.api.notifications

import seat.code.galnotec.api.notifications.model.NotificationApiModel

/**
 * The calls of this API, which NotificationRetrofitApi implements over Retrofit.
 */
interface NotificationApi {
    fun getUserNotifications(pageNumber: Int, pageSize: Int): List<NotificationApiModel>
}
