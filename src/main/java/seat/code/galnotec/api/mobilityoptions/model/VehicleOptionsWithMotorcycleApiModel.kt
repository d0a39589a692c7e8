/*
 * Pairs a starting latitude and longitude with a motorcycle model under one id.
 */
package seat.code.galnotec.api.mobilityoptions.model

import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

data class VehicleOptionsWithMotorcycleApiModel(
    val id: String,
    val fromLatitude: Double,
    val fromLongitude: Double,
    val motorcycleApiModel: MotorcycleApiModel,
)
