package booking.vehicle

import keyless.command.KeylessTokenInfo

/**
 * label is the only nullable field; every other one must be supplied.
 */
public data class BookingWithVehicle(
    val bookingId: String,
    val vehicleId: String,
    val vehicleImage: String,
    val licensePlate: String,
    val manufacturer: String,
    val propulsionType: KeylessTokenInfo,
    val model: String,
    val label: String?,
    val gauge: Int,
    val range: Int
)
