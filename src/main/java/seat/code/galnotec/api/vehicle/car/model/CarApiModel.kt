/*
 * A "cars" JSON:API vehicle resource that adds a battery level, 0 by default, to the shared
 * vehicle fields.
 */
package seat.code.galnotec.api.vehicle.car.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi

import seat.code.galnotec.api.vehicle.model.VehicleApiModel

@JsonApi(type = "cars")
public data class CarApiModel(

    @Json(name = "batteryLevel")
    val batteryLevel: Int = 0,

    ) : VehicleApiModel()
