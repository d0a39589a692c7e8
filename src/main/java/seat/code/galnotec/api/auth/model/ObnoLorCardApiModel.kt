package seat.code.galnotec.api.auth.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
@g_2(type = "user-rfid-card-scan-vehicle")
data class ObnoLorCardApiModel(@e_2(name = "userId") val userId: String = "",
                                @e_2(name = "vin") val vin: String = "") : p_2()
