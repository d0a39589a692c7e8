/*
 * Immutable value holding one vehicle's identity, coordinates and descriptive data; label alone is
 * nullable, and equality compares all twelve properties.
 */
package app.vehicle

import app.mobility.PropulsionType
import app.mobility.VehicleType

data class Vehicle(
    val id: String,
    val vehicleType: VehicleType,
    val licensePlate: String,
    val image: String,
    val gauge: Int,
    val latitude: Double,
    val longitude: Double,
    val model: String,
    val label: String?,
    val range: Int,
    val manufacturer: String,
    val propulsionType: PropulsionType,
)
