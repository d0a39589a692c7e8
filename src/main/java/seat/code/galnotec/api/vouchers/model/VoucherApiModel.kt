/*
 * Holds a voucher read from a JSON:API user-vouchers resource. It carries the type, the value as
 * text, the code, and an optional currency, expiry and maximum discount price. Two properties use
 * JSON names that differ from their own: type and currency.
 */
package seat.code.galnotec.api.vouchers.model

import com.squareup.moshi.Json
import java.util.Date
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Every property has a default, such as UNKNOWN for the type, so Kotlin also generates a
 * no-argument constructor.
 */
@JsonApi(type = "user-vouchers")
data class VoucherApiModel(
    @field:Json(name = "type")
    val voucherType: VoucherTypeApiModel = VoucherTypeApiModel.UNKNOWN,
    @field:Json(name = "value")
    val value: String = "",
    @field:Json(name = "code")
    val code: String = "",
    @field:Json(name = "currency")
    val currencyCode: String? = null,
    @field:Json(name = "expirationDate")
    val expirationDate: Date? = null,
    @field:Json(name = "maxDiscountPrice")
    val maxDiscountPrice: PriceApiModel? = null
) : Resource()
