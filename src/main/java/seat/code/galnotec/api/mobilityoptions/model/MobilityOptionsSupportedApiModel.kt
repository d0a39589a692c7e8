/*
 * A closed set of three option kinds, each tied to a position: a stop, a station or a vehicle. The
 * private constructor lets only these nested classes extend it. It receives id, lat and lon but
 * does not keep them, so each subclass holds its own copies, and callers branch with an exhaustive
 * when.
 */
package seat.code.galnotec.api.mobilityoptions.model

import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleSegmentApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

sealed class MobilityOptionsSupportedApiModel private constructor(
    id: String,
    lat: Double,
    lon: Double
) {
    data class StopOption(
        val id: String,
        val lat: Double,
        val lon: Double,
        val name: String
    ) : MobilityOptionsSupportedApiModel(id, lat, lon)

    /**
     * Here occupancy and capacity are plain Int, so any nullable source values must be resolved
     * before this is built.
     */
    data class StationOption(
        val id: String,
        val type: StationApiModel.StationType,
        val lat: Double,
        val lon: Double,
        val occupancy: Int,
        val capacity: Int,
        val name: String,
        val stationId: String
    ) : MobilityOptionsSupportedApiModel(id, lat, lon)

    /**
     * The segment is the only nullable field of any option.
     */
    data class VehicleOption(
        val id: String,
        val vehicleGroupId: String,
        val lat: Double,
        val lon: Double,
        val vehicleId: String,
        val energyGauge: Int,
        val engineType: VehicleOptionsEngineTypeApiModel,
        val vehicleType: VehicleTypeApiModel,
        val segment: VehicleSegmentApiModel?
    ) : MobilityOptionsSupportedApiModel(id, lat, lon)
}
