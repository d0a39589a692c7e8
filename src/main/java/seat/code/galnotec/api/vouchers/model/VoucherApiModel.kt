package seat.code.galnotec.api.vouchers.model

import com.squareup.moshi.Json as e_2
import java.util.Date
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2
import seat.code.galnotec.api.common.PriceApiModel

/**
 * Shares the "user-vouchers" type with AddVoucherApiModel; every field has a default, so absent
 * values become UNKNOWN, empty strings or null.
 */
@g_2(type = "user-vouchers")
data class VoucherApiModel(
    @field:e_2(name = "type")
    val voucherType: VoucherTypeApiModel = VoucherTypeApiModel.UNKNOWN,
    @field:e_2(name = "value")
    val value: String = "",
    @field:e_2(name = "code")
    val code: String = "",
    @field:e_2(name = "currency")
    val currencyCode: String? = null,
    @field:e_2(name = "expirationDate")
    val expirationDate: Date? = null,
    @field:e_2(name = "maxDiscountPrice")
    val maxDiscountPrice: PriceApiModel? = null
) : p_2()
