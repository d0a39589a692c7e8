/*
 * Describes a validity period given in minutes, either as a duration alone or, when a start date
 * is known, as start and end dates.
 */
package app.format

import android.content.res.Resources
import app.resources.R.string as StringResources
import java.util.Date

class ValidityPeriodFormatter(
    private val dateFormatter: DateFormatter,
    private val timeFormatter: DurationFormatter,
    private val resources: Resources
) {
    fun formatValidity(validityPeriodStartsOn: Date?, validityPeriodDuration: Int): String =
        if (validityPeriodStartsOn == null) {
            "${resources.getString(StringResources.valid_for)} ${timeFormatter.describeMinutes(validityPeriodDuration)}"
        } else {
            val startDate = dateFormatter.formatDayMonth(validityPeriodStartsOn)
            // The end is the start plus the duration in minutes, so 1440 moves it one day later,
            // and both dates use the locale-ordered day-month form.
            val endDate = dateFormatter.formatDayMonth(
                dateFormatter.addMinutes(validityPeriodStartsOn, validityPeriodDuration)
            )
            "${resources.getString(StringResources.valid_from)} $startDate ${resources.getString(StringResources.valid_until)} $endDate"
        }
}
