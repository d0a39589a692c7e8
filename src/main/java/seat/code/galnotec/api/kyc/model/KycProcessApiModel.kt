package seat.code.galnotec.api.kyc.model

import Gc.e_2
import kg.g_2
import kg.p_2

/**
 * Built without a status, the model reports UNKNOWN rather than REQUESTED.
 */
@g_2(type = "kyc-process")
internal data class KycProcessApiModel(
    @field:e_2(name = "status") val status: Status = Status.UNKNOWN
) : p_2() {
    enum class Status {
        REQUESTED,
        UNKNOWN
    }
}
