package seat.code.galnotec.api.kyc.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Built without a token, the model holds an empty string.
 */
@g_2(type = "kyc-processes-info")
data class KycProcessesInfoApiModel(
    @field:e_2(name = "token")
    val token: String = ""
) : p_2()
