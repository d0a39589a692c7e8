/*
 * Declares the voucher code as a JSON:API resource of type user-vouchers, mapped through Moshi.
 */
package seat.code.galnotec.api.vouchers.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user-vouchers")
data class AddVoucherApiModel(
    @field:Json(name = "code")
    val code: String = ""
) : Resource()
