/*
 * Immutable value describing a station of a given StationApiModel type, with its location, counts,
 * name, image, address and optional extra details, plus the vehicles it holds.
 */
package seat.code.galnotec.api.mobilityoptions.model

import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

data class StationOptionsWithVehiclesApiModel(
    val id: String,
    val stationType: StationApiModel.StationType,
    val latitude: Double,
    val longitude: Double,
    val capacity: Int,
    val occupancy: Int,
    val name: String,
    val imageUrl: String,
    val address: String,
    val additionalDetails: String?,
    val vehicles: List<VehicleApiModel>
)
