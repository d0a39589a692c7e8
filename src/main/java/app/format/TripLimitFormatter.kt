/*
 * Describes how many trips a product allows, using string resources: unlimited, per day or in
 * total.
 */
package app.format

import android.content.res.Resources
import app.resources.R.string as StringResources

class TripLimitFormatter(private val resources: Resources) {

    private fun formatDailyTrips(maximumDailyTrips: Int): String =
        "$maximumDailyTrips ${resources.getString(StringResources.trips_per_day)}"

    private fun formatValidityTrips(validityPeriodMaximumTrips: Int): String =
        "$validityPeriodMaximumTrips ${resources.getString(StringResources.trips)}"

    /**
     * Joins the unlimited and trips texts with a space.
     */
    private fun formatUnlimitedTrips(): String =
        "${resources.getString(StringResources.unlimited)} ${resources.getString(StringResources.trips)}"

    /**
     * Both limits null means unlimited. A daily limit wins over a total one, so (3, 10) gives "3 "
     * plus the trips_per_day text and the 10 is ignored.
     */
    fun formatTripLimits(maximumDailyTrips: Int?, validityPeriodMaximumTrips: Int?): String =
        when {
            maximumDailyTrips == null && validityPeriodMaximumTrips == null ->
                formatUnlimitedTrips()
            maximumDailyTrips != null ->
                formatDailyTrips(maximumDailyTrips)
            validityPeriodMaximumTrips != null ->
                formatValidityTrips(validityPeriodMaximumTrips)
            else ->
                throw IllegalStateException("Trips should be either unlimited, per day, or total")
        }
}
