package vehiclegauge

import booking.vehicle.BookingWithVehicle
import resources.R

/** The colour resource of the vehicle's energy level: low (up to 20%), medium (up to 50%), high, or unknown (-1). */
val BookingWithVehicle.gaugeColor: Int
    get() = when {
        gauge < 0 -> R.color.tripsheets_gauge_unknown
        gauge <= 20 -> R.color.tripsheets_gauge_low
        gauge <= 50 -> R.color.tripsheets_gauge_medium
        else -> R.color.tripsheets_gauge_high
    }
