package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * This type string is shared with ObnoLorCardApiModel; only the fields differ.
 */
@JsonApi(type = "user-rfid-card-scan-vehicle")
data class ObnoLorCardActionApiModel(@Json(name = "actionId") val actionId: String = "") : Resource()
