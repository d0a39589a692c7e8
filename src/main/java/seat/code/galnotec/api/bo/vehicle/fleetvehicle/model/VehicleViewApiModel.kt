package seat.code.galnotec.api.bo.vehicle.fleetvehicle.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

import seat.code.galnotec.api.vehicle.model.VehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleTypeApiModel

/**
 * Every property has a default, so the class can be built with no arguments; gauge then reads -1
 * and vehicleType UNKNOWN.
 */
@g_2(type = "vehicle-view")
data class VehicleViewApiModel(
  @field:e_2(name = "energyGauge")
  val gauge: Int = -1,
  @field:e_2(name = "location")
  val location: VehicleLocationApiModel = VehicleLocationApiModel(),
  @field:e_2(name = "status")
  val status: FleetVehicleStatusApiModel = FleetVehicleStatusApiModel(),
  @field:e_2(name = "vehicleType")
  val vehicleType: VehicleTypeApiModel = VehicleTypeApiModel.UNKNOWN,
  @field:e_2(name = "inUse")
  val inUse: Boolean = false,
  @field:e_2(name = "vehicleGroup")
  val vehicleGroup: f_2<p_2>? = null
) : p_2() {
  // Id of the receiver's vehicle group relationship, if any
  fun VehicleViewApiModel.getVehicleGroupId(): String? = vehicleGroup?.get()?.id
}
