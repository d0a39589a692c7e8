package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * This type string is shared with ObnoLorCardApiModel; only the fields differ.
 */
@g_2(type = "user-rfid-card-scan-vehicle")
data class ObnoLorCardActionApiModel(@e_2(name = "actionId") val actionId: String = "") : p_2()
