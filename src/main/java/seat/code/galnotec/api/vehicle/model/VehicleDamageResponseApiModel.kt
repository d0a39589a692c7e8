package seat.code.galnotec.api.vehicle.model

import com.squareup.moshi.Json as e_2
import java.util.Date
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every parameter has a default, so a no-argument constructor exists. bookingId and createdOn may
 * be null.
 */
@g_2(type = "vehicle-damages")
data class VehicleDamageResponseApiModel(
    @field:e_2(name = "title")
    val title: String = "",
    @field:e_2(name = "description")
    val description: String = "",
    @field:e_2(name = "bookingId")
    val bookingId: String? = null,
    @field:e_2(name = "createdOn")
    val createdOn: Date? = null
) : p_2()
