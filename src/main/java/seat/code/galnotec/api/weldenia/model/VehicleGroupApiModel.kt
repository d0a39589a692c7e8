/*
 * JSON:API resource of type "vehicle-group" read through Moshi. The name defaults to an empty
 * string, and the description and photo URL default to null.
 */
package seat.code.galnotec.api.weldenia.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "vehicle-group")
data class VehicleGroupApiModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String? = null,
    @Json(name = "photoUrl") val photoUrl: String? = null
) : Resource()
