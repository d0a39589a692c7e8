/*
 * Describes one vehicle by id, VehicleType, plate, image, manufacturer and model; only label is
 * nullable.
 */
package booking5

import app.mobility.VehicleType

data class Vehicle(
    val id: String,
    val vehicleType: VehicleType,
    val licensePlate: String,
    val label: String?,
    val image: String,
    val manufacturer: String,
    val model: String,
)
