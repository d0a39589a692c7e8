/*
 * Maps a JSON:API "vehicle-view" resource to a data class via Moshi and jsonapi2: energy gauge,
 * location, fleet status, vehicle type, in-use flag and an optional to-one link to a vehicle
 * group.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

/**
 * Every property has a default, gauge -1 and type UNKNOWN; the group-id helper is a member
 * extension, callable only inside this class's scope.
 */
@JsonApi(type = "vehicle-view")
data class VehicleViewApiModel(
  @field:Json(name = "energyGauge")
  val gauge: Int = -1,
  @field:Json(name = "location")
  val location: VehicleLocationApiModel = VehicleLocationApiModel(),
  @field:Json(name = "status")
  val status: FleetVehicleStatusApiModel = FleetVehicleStatusApiModel(),
  @field:Json(name = "vehicleType")
  val vehicleType: VehicleTypeApiModel = VehicleTypeApiModel.UNKNOWN,
  @field:Json(name = "inUse")
  val inUse: Boolean = false,
  @field:Json(name = "vehicleGroup")
  val vehicleGroup: HasOne<Resource>? = null
) : Resource() {
  // Id of the receiver's vehicle group relationship, if any
  fun VehicleViewApiModel.getVehicleGroupId(): String? = vehicleGroup?.get()?.id
}
