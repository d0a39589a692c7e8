/*
 * Pairs a booking's identifier with its vehicle's details in one value, with equality generated
 * from all fields.
 */
package booking.vehicle

import app.mobility.PropulsionType

/**
 * Label is the only nullable field; all the others must be given.
 */
public data class BookingWithVehicle(
    val bookingId: String,
    val vehicleId: String,
    val vehicleImage: String,
    val licensePlate: String,
    val manufacturer: String,
    val propulsionType: PropulsionType,
    val model: String,
    val label: String?,
    val gauge: Int,
    val range: Int
)
