package seat.code.galnotec.api.vehicle.car.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2

import seat.code.galnotec.api.vehicle.model.VehicleApiModel

/**
 * This batteryLevel defaults to 0 and is never null, unlike telemetry.batteryLevel.
 */
@g_2(type = "cars")
public data class CarApiModel(

    @e_2(name = "batteryLevel")
    val batteryLevel: Int = 0,

    ) : VehicleApiModel()
