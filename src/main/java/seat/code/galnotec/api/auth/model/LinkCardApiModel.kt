package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * The property is called card, but the name in its annotation is cardNumber.
 */
@g_2(type = "user-rfid-card")
data class LinkCardApiModel(@e_2(name = "cardNumber") val card: String = "") : p_2()
