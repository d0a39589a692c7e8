package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * bookingId is optional, and title and description default to empty strings.
 */
@g_2(type = "vehicle-damages")
public data class VehicleDamageRequestBodyApiModel(

    @e_2(name = "title")
    val title: String = "",

    @e_2(name = "description")
    val description: String = "",

    @e_2(name = "bookingId")
    val bookingId: String? = null

) : p_2()
