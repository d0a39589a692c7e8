/*
 * Builds the title and body of a cancelled-booking push notification with id 1127 from the message
 * data map. customizeRemoteViews reads referenceId, startDate and cancelReason, chooses a title
 * and body format string by cancelReason, and fills the reference, date and time into the body.
 * The two private extensions turn the UTC startDate text into a day-month date and a short time
 * through DateFormatter, falling back to an empty string.
 */
package app.notification5

import android.content.Context
import android.widget.RemoteViews
import app.format.DateFormatter
import app.notification4.AlarmPushNotifier
import com.google.firebase.messaging.RemoteMessage
import app.notification3.NotificationTypes
import app.notification3.StringIds
import app.notification3.ViewIds

class NotificationK(
    private val context: Context,
    private val dateFormatter: DateFormatter,
) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1127
    override fun getLayoutId() = NotificationTypes.notification1127

    override fun customizeRemoteViews(
        view: RemoteViews,
        message: RemoteMessage,
    ) {
        val referenceId: String = message.data.getOrDefault(REFERENCE_ID, EMPTY)
        val startDate: String = message.data.getOrDefault(START_DATE, EMPTY)
        // A missing cancelReason yields EMPTY, which matches neither branch below, so for that
        // case and for any other reason this method sets no text at all.
        val cancelReason = message.data.getOrDefault("cancelReason", EMPTY)

        if (cancelReason == "DEPOSIT_FAILED") {
            view.setTextViewText(
                ViewIds.title,
                context
                    .getString(
                        StringIds.depositFailedTitle,
                    ),
            )
            // The body takes its arguments in this order: reference, day-month date, short time;
            // an unparseable startDate makes both date parts empty strings while the reference
            // still shows.
            view.setTextViewText(
                ViewIds.body,
                context.getString(
                    StringIds.depositFailedMessage,
                    referenceId,
                    startDate.formatStartDate(),
                    startDate.formatStartTime(),
                ),
            )
        } else if (cancelReason == "OPERATOR_CANCELLATION") {
            view.setTextViewText(
                ViewIds.title,
                context
                    .getString(
                        StringIds.operatorCancellationTitle,
                    ),
            )
            view.setTextViewText(
                ViewIds.body,
                context.getString(
                    StringIds.operatorCancellationMessage,
                    referenceId,
                    startDate.formatStartDate(),
                    startDate.formatStartTime(),
                ),
            )
        }
    }

    /**
     * Parses the receiver as a UTC date and formats it as a short time; if either step returns
     * null, an empty string is returned instead of failing.
     */
    private fun String.formatStartTime(): String {
        val date = dateFormatter.parseUtcDate(this)
        if (date != null) {
            val formatted = dateFormatter.formatShortTime(date)
            if (formatted != null) {
                return formatted
            }
        }
        return ""
    }

    private fun String.formatStartDate(): String {
        val date = dateFormatter.parseUtcDate(this)
        if (date != null) {
            val formatted = dateFormatter.formatDayMonth(date)
            if (formatted != null) {
                return formatted
            }
        }
        return ""
    }

    companion object {
        private const val REFERENCE_ID = "referenceId"
        private const val START_DATE = "startDate"
        private const val EMPTY = ""
    }
}
