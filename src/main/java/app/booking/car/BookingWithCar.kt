/*
 * Pairs a booking id with its car's details, including propulsion type, gauge, range and a
 * nullable label and map provider.
 */
package app.booking.car

import maps.provider.MapProvider
import app.mobility.PropulsionType

data class BookingWithCar(
    val id: String,
    val carId: String,
    val carManufacturer: String,
    val carModel: String,
    val carLicensePlate: String,
    val propulsionType: PropulsionType,
    val carGauge: Int,
    val carLabel: String?,
    val carRange: Int,
    val tcuProvider: MapProvider?
)
