package seat.code.galnotec.api.vouchers.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
@g_2(type = "user-vouchers")
data class AddVoucherApiModel(
    @field:e_2(name = "code")
    val code: String = ""
) : p_2()
