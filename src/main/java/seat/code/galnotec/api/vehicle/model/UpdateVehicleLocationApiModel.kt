/*
 * Wraps a vehicle location in a JSON:API resource under the "location" key, defaulting to a
 * default-constructed VehicleLocationApiModel.
 */
package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "")
public class UpdateVehicleLocationApiModel(

    @Json(name = "location")
    val location: VehicleLocationApiModel = VehicleLocationApiModel(),

    ) : Resource()
