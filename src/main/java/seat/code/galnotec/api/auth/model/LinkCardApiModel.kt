/*
 * Sends one card number; the Kotlin property card serializes under the JSON name cardNumber.
 */
package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user-rfid-card")
data class LinkCardApiModel(@Json(name = "cardNumber") val card: String = "") : Resource()
