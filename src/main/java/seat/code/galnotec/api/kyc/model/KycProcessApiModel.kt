package seat.code.galnotec.api.kyc.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Built without a status, the model reports UNKNOWN rather than REQUESTED.
 */
@g_2(type = "kyc-process")
data class KycProcessApiModel(
    @field:e_2(name = "status") val status: Status = Status.UNKNOWN
) : p_2() {
    enum class Status {
        REQUESTED,
        UNKNOWN
    }
}
