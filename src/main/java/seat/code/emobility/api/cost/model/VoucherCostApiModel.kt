package seat.code.emobility.api.cost.model

import com.squareup.moshi.Json
import seat.code.galnotec.api.vouchers.model.VoucherTypeApiModel

/** The discount a voucher gave on a booking. */
data class VoucherCostApiModel(
    @Json(name = "voucherType") val voucherType: VoucherTypeApiModel = VoucherTypeApiModel.UNKNOWN,
    @Json(name = "discount") val discount: Double = 0.0,
)
