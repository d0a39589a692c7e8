package seat.code.galnotec.api.routes.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every parameter has a default, so the class also gets a no-argument constructor.
 */
@g_2(type = "routes")
data class RouteApiModel(
        @field:e_2(name = "durationInMinutes")
        val duration: Long = 0,

        @field:e_2(name = "polyline")
        val polyline: String = ""
) : p_2()
