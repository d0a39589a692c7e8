/*
 * Describes a validity period in one of three forms, chosen by its start. With no start it gives a
 * duration text. A start at or before the current time gives a since text. A later start gives a
 * from/until pair of day-month dates.
 */
package formatting

import android.content.res.Resources
import app.format.DateFormatter
import app.format.DurationFormatter
import java.util.Date
import passes.R

class ValidityPeriodFormatter(
    private val dateFormatter: DateFormatter,
    private val timeFormatter: DurationFormatter,
    private val resources: Resources
) {

    /**
     * A new Date is created on each access, so every comparison in format reads the clock
     * separately.
     */
    private val now get() = Date()

    private fun formatStartedValidity(
        validityPeriodStartsOn: Date,
        validityPeriodDuration: Int
    ): String {
        // The date shown is the start moved by the duration through addMinutes, so it marks the
        // end of the period, not the start.
        val date = dateFormatter.formatDayMonth(
            dateFormatter.addMinutes(
                validityPeriodStartsOn,
                validityPeriodDuration
            )
        )
        return "${resources.getString(R.string.valid_since)} $date"
    }

    private fun formatFutureValidity(
        validityPeriodStartsOn: Date,
        validityPeriodDuration: Int
    ): String {
        val startDate = dateFormatter.formatDayMonth(validityPeriodStartsOn)
        // The until date is computed the same way, as the start moved by validityPeriodDuration.
        val endDate = dateFormatter.formatDayMonth(
            dateFormatter.addMinutes(
                validityPeriodStartsOn,
                validityPeriodDuration
            )
        )
        return "${
            resources.getString(R.string.valid_from)
        } $startDate ${
            resources.getString(R.string.valid_until)
        } $endDate"
    }

    private fun formatDuration(validityPeriodDuration: Int): String {
        // Unlike in TariffFormatter, the describeMinutes output is used here without trimming.
        val timePeriod = timeFormatter.describeMinutes(validityPeriodDuration)
        return "${
            resources.getString(R.string.valid_for)
        } $timePeriod"
    }

    fun format(
        validityPeriodStartsOn: Date?,
        validityPeriodDuration: Int
    ): String = when {
        // A null start ignores the clock and shows only the duration.
        validityPeriodStartsOn == null -> formatDuration(validityPeriodDuration)
        // A start equal to the current time is treated as already started.
        !validityPeriodStartsOn.after(now) -> formatStartedValidity(
            validityPeriodStartsOn,
            validityPeriodDuration
        )
        // This branch is reached only for starts strictly after the current time.
        validityPeriodStartsOn.after(now) -> formatFutureValidity(
            validityPeriodStartsOn,
            validityPeriodDuration
        )
        else -> error("invalid date to parse -> ")
    }
}
