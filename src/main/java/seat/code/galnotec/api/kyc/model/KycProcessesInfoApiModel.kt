/*
 * JSON:API resource of type kyc-processes-info that holds one token, which defaults to an empty
 * string.
 */
package seat.code.galnotec.api.kyc.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "kyc-processes-info")
data class KycProcessesInfoApiModel(
    @field:Json(name = "token")
    val token: String = ""
) : Resource()
