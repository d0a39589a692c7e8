package seat.code.galnotec.api.shift.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.HasOne as f_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.vehicle.model.VehicleApiModel

@g_2(type = "shifts")
data class CreateShiftApiModel(

    @field:e_2(name = "vehicle")
    val vehicle: f_2<VehicleApiModel>? = null,

    ) : p_2()


/**
 * f_2 takes type before id, the reverse of this function's parameter order.
 */
fun createShift(vehicleId: String, vehicleType: String) = CreateShiftApiModel(
    vehicle = f_2(
        vehicleType,
        vehicleId,
    )
).also { it.id = "" }
