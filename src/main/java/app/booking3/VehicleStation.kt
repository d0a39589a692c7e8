/*
 * Describes a station with its location, capacity, occupancy and the vehicles held there; its type
 * is the API model's StationType, not the VehicleType used by Vehicle.
 */
package app.booking3

import seat.code.galnotec.api.station.model.StationApiModel

data class VehicleStation(
    val id: String,
    val stationType: StationApiModel.StationType,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val maxCapacity: Int,
    val currentBicycles: Int,
    val imageUrl: String,
    val address: String,
    val additionalDetails: String?,
    val vehicles: List<Vehicle>
)
