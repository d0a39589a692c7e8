package vehicle2

import seat.code.galnotec.api.vehicle.model.EngineTypeApiModel
import seat.code.galnotec.api.vehicle.model.VehicleSegmentApiModel

/**
 * A vehicle with its position, battery level and type.
 */
data class Vehicle(
    val vehicleId: String,
    val vehicleGroupId: String,
    val latitude: Double,
    val longitude: Double,
    val batteryLevel: Int,
    val vehicleType: VehicleType,
    val engineType: EngineTypeApiModel = EngineTypeApiModel.ELECTRIC,
    val gauge: Int = 0,
    val segment: VehicleSegmentApiModel?
)
