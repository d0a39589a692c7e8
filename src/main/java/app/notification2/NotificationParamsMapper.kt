package app.notification2

import app.notification.params.NotificationParams
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationParamsApiModel

/**
 * Only the two opt-in flags are sent, and nothing else from NotificationParams.
 */
fun NotificationParams.toCustomerNotificationParams(): CustomerNotificationParamsApiModel = CustomerNotificationParamsApiModel(
    emailOptIn = emailOptIn,
    pushOptIn = pushOptIn
)
