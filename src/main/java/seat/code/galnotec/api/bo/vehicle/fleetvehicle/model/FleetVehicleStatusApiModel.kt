package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

import com.squareup.moshi.Json

/**
 * Status name and reason sent in a vehicle update; both default to UNKNOWN when not given.
 */
data class FleetVehicleStatusApiModel(
    @Json(name = "name") val name: VehicleStatusApiModel = VehicleStatusApiModel.UNKNOWN,
    @Json(name = "reason") val reason: VehicleStatusReasonApiModel = VehicleStatusReasonApiModel.UNKNOWN,
)
