/*
 * Describes a bought pass and checks it against its trip limits, using its recorded use dates, and
 * against its start date.
 */
package app.payment

import app.ui.util.isSameDay
import java.util.Date

data class PurchasedPass(
    val id: String,
    val name: String,
    val validityPeriodStartsOn: Date?,
    val validityPeriodDuration: Int,
    val validityPeriodMaximumTrips: Int?,
    val tariffSwitchesAfter: Int?,
    val maximumDailyTrips: Int?,
    val tariffBeforePrice: Double,
    val tariffBeforeFraction: Int,
    val tariffAfterPrice: Double?,
    val tariffAfterFraction: Int?,
    val usedDates: List<Date>,
    val currencyCode: String,
    val renewable: Boolean
) {

    /**
     * The daily maximum wins when both limits are set: daily 2 and period 10 give 2.
     */
    val tripLimit: Int? = maximumDailyTrips ?: validityPeriodMaximumTrips

    fun isDailyLimitReached(date: Date): Boolean {
        maximumDailyTrips?.let { maximum ->
            val tripPerDay = usedDates.count { date.isSameDay(it) }
            // A null maximum skips this block and returns false. With maximum 3 and three uses on
            // that day, the limit is reached.
            return tripPerDay >= maximum
        }
        return false
    }

    fun isMaximumTripsReached(): Boolean {
        validityPeriodMaximumTrips?.let { maximum ->
            return usedDates.size >= maximum
        }
        return false
    }

    /**
     * False when the start date is null.
     */
    fun startsAfter(date: Date): Boolean = validityPeriodStartsOn?.after(date) == true

}
