package app.notification2

import app.notification.params.NotificationParams
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationParamsApiModel

/**
 * The page and its size are sent as they are.
 */
fun NotificationParams.toCustomerNotificationParams(): CustomerNotificationParamsApiModel = CustomerNotificationParamsApiModel(
    pageNumber = page,
    pageSize = pageSize
)
