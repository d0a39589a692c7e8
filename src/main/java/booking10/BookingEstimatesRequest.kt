/*
 * Carries a vehicle group with start and end dates.
 */
package booking10

import java.util.Date

data class BookingEstimatesRequest (
    val vehicleGroup: String,
    val startDate: Date,
    val endDate: Date
)
