/*
 * JSON:API resource of type kyc-process that carries one status, which defaults to UNKNOWN.
 */
package seat.code.galnotec.api.kyc.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "kyc-process")
data class KycProcessApiModel(
    @field:Json(name = "status") val status: Status = Status.UNKNOWN
) : Resource() {
    enum class Status {
        REQUESTED,
        UNKNOWN
    }
}
