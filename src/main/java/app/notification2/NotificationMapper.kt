/*
 * Maps customer notifications from the API model to the app model, converting the feedback level
 * through a private one-to-one mapping.
 */
package app.notification2

import app.notification.model.CustomerNotification
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationApiModel

private fun CustomerNotificationApiModel.FeedbackLevel.mapFeedbackLevel(): CustomerNotification.FeedbackLevel {
    return when(this) {
        CustomerNotificationApiModel.FeedbackLevel.IMPORTANT -> CustomerNotification.FeedbackLevel.IMPORTANT
        CustomerNotificationApiModel.FeedbackLevel.SUCCESS -> CustomerNotification.FeedbackLevel.SUCCESS
        CustomerNotificationApiModel.FeedbackLevel.WARNING -> CustomerNotification.FeedbackLevel.WARNING
        CustomerNotificationApiModel.FeedbackLevel.INFO -> CustomerNotification.FeedbackLevel.INFO
    }
}

/**
 * Arguments are passed by position, so their order must follow the CustomerNotification
 * constructor; service contributes only its name, or null when it is absent.
 */
fun CustomerNotificationApiModel.toNotification(): CustomerNotification {
    return CustomerNotification(
        id,
        notificationType,
        createdOn,
        readOn,
        feedbackLevel.mapFeedbackLevel(),
        title,
        body,
        service?.name
    )
}
