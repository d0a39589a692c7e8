/*
 * Holds one JSON:API resource of type "routes", mapping the "durationInMinutes" and "polyline"
 * attributes onto fields with default values.
 */
package seat.code.galnotec.api.routes.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "routes")
data class RouteApiModel(
        @field:Json(name = "durationInMinutes")
        val duration: Long = 0,

        @field:Json(name = "polyline")
        val polyline: String = ""
) : Resource()
