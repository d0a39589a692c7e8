/*
 * Pairs a starting latitude and longitude with a car model under one id.
 */
package seat.code.galnotec.api.mobilityoptions.model

import seat.code.galnotec.api.vehicle.car.model.CarApiModel

data class VehicleOptionsWithCarApiModel(
    val id: String,
    val fromLatitude: Double,
    val fromLongitude: Double,
    val carApiModel: CarApiModel,
)
