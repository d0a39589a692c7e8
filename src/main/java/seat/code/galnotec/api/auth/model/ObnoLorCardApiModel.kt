/*
 * Holds a userId and VIN under "user-rfid-card-scan-vehicle", a resource type that
 * ObnoLorCardActionApiModel also declares with an actionId instead.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user-rfid-card-scan-vehicle")
data class ObnoLorCardApiModel(@Json(name = "userId") val userId: String = "",
                                @Json(name = "vin") val vin: String = "") : Resource()
