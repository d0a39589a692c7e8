/*
 * Holds a booking estimate, and tariffDeposit (which may be null) and distanceRates read through
 * to the private tariff.
 */
package booking10

import java.util.Date

data class BookingEstimates(
    val currency: String,
    val estimatedPrice: Double,
    val totalIncludedDistance: Double,
    val startTrip: Date,
    val endTrip: Date,
    private val tariff: Tariff
) {
    val tariffDeposit get() = tariff.deposit

    val distanceRates get() = tariff.distanceRates
}
