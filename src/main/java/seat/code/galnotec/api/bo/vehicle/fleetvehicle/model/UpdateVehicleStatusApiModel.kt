/*
 * JSON:API resource holding the new status for the PATCH; its inherited id selects the vehicle.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

import com.squareup.moshi.Json
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "")
data class UpdateVehicleStatusApiModel(
    @Json(name = "status") val status: FleetVehicleStatusApiModel = FleetVehicleStatusApiModel(),
) : JsonApiResource()
