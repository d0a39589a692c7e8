/*
 * Relative time formatter that ignores both dates and returns the same fixed label on every call.
 */
package notificationcenter.composable

import app.notify.time.RelativeTimeFormatter
import java.util.Date

internal class FixedRelativeDateTimeFormatter : RelativeTimeFormatter {
    override fun format(notificationDate: Date, now: Date): String {
        return "21d"
    }
}
