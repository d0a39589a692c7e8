/*
 * Turns durations into localized text. Unit labels come from string resources, chosen by
 * TimeUnitSize. formatMilliseconds truncates to whole seconds and passes them to formatSeconds,
 * which splits them with splitSeconds and prints only the non-zero parts. describeMinutes works
 * separately: it peels off the largest fitting unit, from months down to minutes, and recurses on
 * the remainder.
 */
package app.format

import android.content.res.Resources
import app.duration.TimeParts
import app.resources.R
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS

class DurationFormatter(private val resources: Resources) {
    /**
     * SMALL returns the bare label so it attaches directly to the number, while MEDIUM and LARGE
     * add a leading space; the hour, minute and second helpers below follow the same rule.
     */
    private fun dayUnit(timeUnitSize: TimeUnitSize): String = when (timeUnitSize) {
        TimeUnitSize.SMALL -> resources.getString(R.string.time_unit_days_small)
        TimeUnitSize.MEDIUM -> " " + resources.getString(R.string.time_unit_days_medium)
        TimeUnitSize.LARGE -> " " + resources.getString(R.string.time_unit_days_large)
    }

    private fun hourUnit(timeUnitSize: TimeUnitSize): String = when (timeUnitSize) {
        TimeUnitSize.SMALL -> resources.getString(R.string.time_unit_hours_small)
        TimeUnitSize.MEDIUM -> " " + resources.getString(R.string.time_unit_hours_medium)
        TimeUnitSize.LARGE -> " " + resources.getString(R.string.time_unit_hours_large)
    }

    private fun minuteUnit(timeUnitSize: TimeUnitSize): String = when (timeUnitSize) {
        TimeUnitSize.SMALL -> resources.getString(R.string.time_unit_minutes_small)
        TimeUnitSize.MEDIUM -> " " + resources.getString(R.string.time_unit_minutes_medium)
        TimeUnitSize.LARGE -> " " + resources.getString(R.string.time_unit_minutes_large)
    }

    private fun secondUnit(timeUnitSize: TimeUnitSize): String = when (timeUnitSize) {
        TimeUnitSize.SMALL -> resources.getString(R.string.time_unit_seconds_small)
        TimeUnitSize.MEDIUM -> " " + resources.getString(R.string.time_unit_seconds_medium)
        TimeUnitSize.LARGE -> " " + resources.getString(R.string.time_unit_seconds_large)
    }

    fun formatMilliseconds(milliseconds: Long, timeUnitSize: TimeUnitSize): String {
        // Truncates toward zero, so 1999 ms becomes 1 s, and anything under 1000 ms becomes 0,
        // which formats as an empty string.
        val time = TimeUnit.MILLISECONDS.toSeconds(milliseconds)
        return formatSeconds(time, timeUnitSize)
    }

    /**
     * Always uses the medium minutes label with a space, whatever the value, including 0 and 1.
     */
    fun formatMinutes(minutes: Long): String {
        return StringBuilder().apply {
            append(minutes, " ", resources.getString(R.string.time_unit_minutes_medium))
        }.toString()
    }

    /**
     * Parts equal to zero are left out, so an input of 0 yields an empty string. Every part except
     * seconds adds a trailing space, and trim removes it. For example, 3725 s splits into 1 hour,
     * 2 minutes and 5 seconds.
     */
    fun formatSeconds(seconds: Long, timeUnitSize: TimeUnitSize): String {
        return splitSeconds(seconds).run {
            StringBuilder().apply {
                if (this@run.days > 0) append(this@run.days, dayUnit(timeUnitSize), " ")
                if (this@run.hours > 0) append(this@run.hours, hourUnit(timeUnitSize), " ")
                if (this@run.minutes > 0) append(this@run.minutes, minuteUnit(timeUnitSize), " ")
                if (this@run.seconds > 0) append(this@run.seconds, secondUnit(timeUnitSize))
            }.toString()
        }.trim()
    }

    /**
     * Each call handles the largest unit that fits and recurses on the remainder, which is always
     * smaller than that unit, so the units only step downward. For example, 50000 is 1 month,
     * leaving 6800; that is 4 days, leaving 1040; that is 17 hours, leaving 20 minutes. Weeks are
     * skipped because 6800 is under 10080. Months count as 30 days.
     */
    tailrec fun describeMinutes(minutes: Int, time: String = ""): String {
        // A remainder of zero ends the recursion, which happens after an exact unit or when the
        // input is zero.
        if (minutes == 0) return time.trim()

        return when {
            // Minutes end the chain without a recursive call. The number is joined to the medium
            // label with no space.
            1 <= minutes && minutes < 60 ->
                (time + minutes + resources.getString(R.string.time_unit_minutes_medium)).trim()

            60 <= minutes && minutes < 60 * 24 ->
                describeMinutes(
                    minutes = minutes % 60,
                    time + "${minutes / 60}${resources.getString(R.string.time_unit_hours_small)} "
                )

            60 * 24 <= minutes && minutes < 60 * 24 * 7 ->
                describeMinutes(
                    minutes = minutes % (60 * 24),
                    time + "${minutes / (60 * 24)}${resources.getString(R.string.time_unit_days_small)} "
                )

            60 * 24 * 7 <= minutes && minutes < 60 * 24 * 30 ->
                describeMinutes(
                    minutes = minutes % (60 * 24 * 7),
                    time + "${minutes / (60 * 24 * 7)}${resources.getString(R.string.time_unit_week)} "
                )

            else -> describeMinutes(
                minutes = minutes % (60 * 24 * 30),
                time + "${minutes / (60 * 24 * 30)}${resources.getString(R.string.time_unit_month)} "
            )
        }
    }

    /**
     * Subtracts from the largest unit down, so each part stays within its unit's range. For
     * example, 90061 s gives 1 day, 1 hour, 1 minute and 1 second.
     */
    fun splitSeconds(timeInSeconds: Long): TimeParts {
        val days = SECONDS.toDays(timeInSeconds)
        val hours = SECONDS.toHours(timeInSeconds) - DAYS.toHours(days)
        val minutes = SECONDS.toMinutes(timeInSeconds) - HOURS.toMinutes(hours) - DAYS.toMinutes(days)
        val seconds = timeInSeconds -
                MINUTES.toSeconds(minutes) - HOURS.toSeconds(hours) - DAYS.toSeconds(days)
        return TimeParts(days, hours, minutes, seconds)
    }

    /**
     * Controls which label resource is used and whether a space separates the label from its
     * number.
     */
    enum class TimeUnitSize { SMALL, MEDIUM, LARGE }

    companion object
}
