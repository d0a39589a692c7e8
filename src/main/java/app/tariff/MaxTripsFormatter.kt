/*
 * Renders a pass's trip allowance as text. format picks the unlimited rendering when both limits
 * are null, the daily rendering whenever maximumDailyTrips is set (even alongside a period total),
 * and the period-total rendering otherwise. Each limited rendering shows only the cap while the
 * validity start is null or later than DateTimeProvider's now. Once the start has passed, it shows
 * a done/max count.
 */
package app.tariff

import android.content.res.Resources
import device.DateTimeProvider
import app.ui.util.isSameDay
import timber.log.Timber
import app.resources.R.string as StringRes
import java.util.Date

class MaxTripsFormatter(
    private val resources: Resources,
    private val dateTimeProvider: DateTimeProvider
) {
    /**
     * tripsDone is the count supplied by format, which is the size of all trip dates; e.g. 3 dates
     * with a cap of 10 after the start give "3/10" plus the trips text.
     */
    private fun formatValidityTrips(
        validityPeriodMaximumTrips: Int,
        validityPeriodStartsOn: Date?,
        tripsDone: Int
    ): String {
        val now = dateTimeProvider.now().time
        return if (validityPeriodStartsOn == null || validityPeriodStartsOn.after(now)) {
            "$validityPeriodMaximumTrips ${resources.getString(StringRes.trips)}"
        } else if (validityPeriodStartsOn.before(now)) {
            buildString {
                append(tripsDone).append("/").append(validityPeriodMaximumTrips)
                append(" ").append(resources.getString(StringRes.trips))
            }
        } else {
            // Date.after and Date.before are both strict, so this branch runs when the start
            // equals now to the millisecond; it logs the inputs and yields an empty string.
            val errText = "validityPeriodMaximumTrips: $validityPeriodMaximumTrips, " +
                    "validityPeriodStartsOn: $validityPeriodStartsOn, " +
                    "tripsDone: $tripsDone"
            Timber.e("Unreachable total trips state -> $errText")
            ""
        }
    }

    private fun formatDailyTrips(
        validityPeriodStartsOn: Date?,
        maximumDailyTrips: Int,
        tripsDates: List<Date>
    ): String {
        val now = dateTimeProvider.now().time
        return if (validityPeriodStartsOn == null || validityPeriodStartsOn.after(now)) {
            "$maximumDailyTrips ${resources.getString(StringRes.tripsPerDay)}"
        } else if (validityPeriodStartsOn.before(now)) {
            // Only trips made on the current day count towards the daily limit
            var tripsDone = 0
            // A date counts when isSameDay matches it to now; e.g. dates today, yesterday and
            // today with a cap of 2 give "2/2" plus the trips-today text.
            tripsDates.forEach { if (isSameDay(now, it)) ++tripsDone }
            buildString {
                append(tripsDone).append("/").append(maximumDailyTrips)
                append(" ").append(resources.getString(StringRes.tripsToday))
            }
        } else {
            // As in formatValidityTrips, a start equal to now logs the inputs and returns an empty
            // string.
            val errText = "validityPeriodStartsOn: $validityPeriodStartsOn, " +
                    "maximumDailyTrips: $maximumDailyTrips, " +
                    "tripsDates: $tripsDates"
            Timber.e("Unreachable trips per day state -> $errText")
            ""
        }
    }

    private fun formatUnlimited(): String =
        "${resources.getString(StringRes.unlimited)} ${resources.getString(StringRes.trips)}"

    fun format(
        maximumDailyTrips: Int?,
        validityPeriodMaximumTrips: Int?,
        validityPeriodStartsOn: Date?,
        tripsDates: List<Date>
    ): String = if ((maximumDailyTrips == null) && (validityPeriodMaximumTrips == null)) {
        formatUnlimited()
    } else if (maximumDailyTrips != null) {
        formatDailyTrips(validityPeriodStartsOn, maximumDailyTrips, tripsDates)
    } else if (validityPeriodMaximumTrips != null) {
        formatValidityTrips(
            validityPeriodMaximumTrips = validityPeriodMaximumTrips,
            validityPeriodStartsOn = validityPeriodStartsOn,
            tripsDone = tripsDates.size
        )
    } else {
        // The checks above cover every null combination of the two limits, so this branch is not
        // taken; it would log the inputs and return an empty string.
        val errText = "maximumDailyTrips: $maximumDailyTrips, " +
                "validityPeriodMaximumTrips: $validityPeriodMaximumTrips, " +
                "validityPeriodStartsOn: $validityPeriodStartsOn, " +
                "tripsDates: $tripsDates"
        Timber.e("Unreachable trips state -> $errText")
        ""
    }
}
