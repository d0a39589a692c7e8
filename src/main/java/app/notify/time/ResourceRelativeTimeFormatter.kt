/*
 * Turns the millisecond gap between a notification and now into one Android string resource,
 * picking the largest unit that fits.
 */
package app.notify.time

import android.content.res.Resources
import java.util.Date
import java.util.concurrent.TimeUnit
import timestrings.RelativeTimeStrings

class ResourceRelativeTimeFormatter(
    private val resources: Resources
) : RelativeTimeFormatter {

    override fun format(notificationDate: Date, now: Date): String {
        // A notification dated after now gives a negative diff, which lands in the first branch
        // and reads as just now.
        val diff = now.time - notificationDate.time

        return when {
            diff < TimeUnit.MINUTES.toMillis(1) ->
                resources.getString(RelativeTimeStrings.justNowShort)

            // Units truncate: a gap of 59 minutes 59 seconds reads as 59 minutes, and a 90-minute
            // gap falls to the hours branch as 1.
            diff < TimeUnit.HOURS.toMillis(1) ->
                resources.getString(
                    RelativeTimeStrings.minutes,
                    TimeUnit.MILLISECONDS.toMinutes(diff).toString()
                )

            diff < TimeUnit.DAYS.toMillis(1) ->
                resources.getString(
                    RelativeTimeStrings.hours,
                    TimeUnit.MILLISECONDS.toHours(diff).toString()
                )

            else ->
                resources.getString(
                    RelativeTimeStrings.days,
                    TimeUnit.MILLISECONDS.toDays(diff).toString()
                )
        }
    }
}
