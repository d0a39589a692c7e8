/*
 * Describes a motorcycle as a JSON:API resource of type motorcycles that extends VehicleApiModel,
 * so generic vehicle lists can hold it. The color property is read from the JSON key colour, and
 * because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
package seat.code.galnotec.api.vehicle.motorcycle.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

@JsonApi(type = "motorcycles")
data class MotorcycleApiModel(
    @field:Json(name = "engine") val engine: MotorcycleEngineTypeApiModel = MotorcycleEngineTypeApiModel.Electric,
    @field:Json(name = "co2") val co2: Int = 0,
    @field:Json(name = "colour") val color: MotorcycleColorApiModel = MotorcycleColorApiModel.RED,
    @field:Json(name = "chargingBattery") val chargingBattery: Boolean = false,
    @field:Json(name = "batteryOut") val batteryOut: Boolean = false
) : VehicleApiModel()
