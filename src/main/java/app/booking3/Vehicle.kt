/*
 * Describes one vehicle and its position; isSelected is a var, so selection can be changed on the
 * instance itself without copying.
 */
package app.booking3

import app.mobility.VehicleType

data class Vehicle(
    val id: String,
    val licensePlate: String,
    val sustain: Int?,
    val model: String,
    val imageUrl: String,
    val vehicleType: VehicleType,
    val latitude: Double,
    val longitude: Double,
    var isSelected: Boolean
)
