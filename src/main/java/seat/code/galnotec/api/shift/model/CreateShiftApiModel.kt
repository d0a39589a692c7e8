package seat.code.galnotec.api.shift.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

@JsonApi(type = "shifts")
data class CreateShiftApiModel(

    @field:Json(name = "vehicle")
    val vehicle: HasOne<VehicleApiModel>? = null,

    ) : Resource()


/**
 * HasOne takes type before id, the reverse of this function's parameter order.
 */
fun createShift(vehicleId: String, vehicleType: String) = CreateShiftApiModel(
    vehicle = HasOne(
        vehicleType,
        vehicleId,
    )
).also { it.id = "" }
