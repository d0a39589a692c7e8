/*
 * Immutable value pairing a booking id with a vehicle id and its coordinates.
 */
package app.booking23

data class BookingWithVehicle(
    val id: String,
    val vehicleId: String,
    val latitude: Double,
    val longitude: Double
)
