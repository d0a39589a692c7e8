package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * The location defaults to a fresh VehicleLocationApiModel, so it is never null.
 */
@g_2(type = "")
public class UpdateVehicleLocationApiModel(

    @e_2(name = "location")
    val location: VehicleLocationApiModel = VehicleLocationApiModel(),

    ) : p_2()
