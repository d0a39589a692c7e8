package seat.code.galnotec.api.kyc.model

import Gc.e_2
import kg.g_2
import kg.p_2

/**
 * Built without a token, the model holds an empty string.
 */
@g_2(type = "kyc-processes-info")
internal data class KycProcessesInfoApiModel(
    @field:e_2(name = "token")
    val token: String = ""
) : p_2()
