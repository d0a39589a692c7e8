/*
 * Provides a fixed list of four CustomerNotification samples, created when the companion is first
 * used. Each sample uses a different FeedbackLevel. The nullable arguments vary: only the first
 * sample sets the second date, and only the first two set the last text, so consumers see both
 * filled and null cases.
 */
package app.notification3

import app.notification.model.CustomerNotification
import app.util.date.DateParser

class NotificationSamples {
    companion object {
        /**
         * DateParser.parseUtcDate runs during companion initialization, so each sample holds
         * already parsed dates.
         */
        private val bookingReminder =
            CustomerNotification(
                "1",
                "BOOKING_REMINDER",
                DateParser.parseUtcDate("2024-05-09T11:00:00Z"),
                DateParser.parseUtcDate("2024-05-13T10:00:00Z"),
                CustomerNotification.FeedbackLevel.WARNING,
                "Booking reminder",
                "Reminder: Your booking is approaching",
                "Free floating motorcycle service"
            )
        private val paymentFailed =
            CustomerNotification(
                "2",
                "PAYMENT_FAILED",
                DateParser.parseUtcDate("2024-05-09T11:00:00Z"),
                null,
                CustomerNotification.FeedbackLevel.IMPORTANT,
                "Payment failed",
                "Your payment could not be processed",
                "Scheduling car booking service from guests"
            )
        /**
         * passwordChanged and profileVerified share the same first date, so ordering by it alone
         * does not separate them.
         */
        private val passwordChanged =
            CustomerNotification(
                "3",
                "PASSWORD_CHANGED",
                DateParser.parseUtcDate("2024-05-10T11:00:00Z"),
                null,
                CustomerNotification.FeedbackLevel.INFO,
                "Password changed",
                "Your password has been changed successfully",
                null
            )
        private val profileVerified =
            CustomerNotification(
                "4",
                "PROFILE_VERIFIED",
                DateParser.parseUtcDate("2024-05-10T11:00:00Z"),
                null,
                CustomerNotification.FeedbackLevel.SUCCESS,
                "Profile verified",
                "Your profile has been verified",
                null
            )

        /**
         * The list keeps the order written here, and the ids run from "1" to "4" as strings.
         */
        val notifications =
            listOf(
                bookingReminder,
                paymentFailed,
                passwordChanged,
                profileVerified
            )
    }
}
