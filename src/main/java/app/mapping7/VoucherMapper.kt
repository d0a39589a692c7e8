/*
 * Maps voucher API models into Voucher by position, converting the type enum one to one; max
 * discount amount and currency become null when the API has no max discount price.
 */
package app.mapping7

import app.purchase.DiscountType
import app.purchase.Voucher
import seat.code.galnotec.api.vouchers.model.VoucherApiModel
import seat.code.galnotec.api.vouchers.model.VoucherTypeApiModel

fun VoucherApiModel.toVoucher(): Voucher {
    return Voucher(
        this.id,
        this.code,
        this.voucherType.toVoucherType(),
        this.value,
        this.expirationDate,
        this.currencyCode,
        this.maxDiscountPrice?.amount,
        this.maxDiscountPrice?.currency
    )
}

private fun VoucherTypeApiModel.toVoucherType(): DiscountType = when (this) {
    VoucherTypeApiModel.PERCENT -> DiscountType.PERCENT
    VoucherTypeApiModel.AMOUNT -> DiscountType.AMOUNT
    VoucherTypeApiModel.UNKNOWN -> DiscountType.UNKNOWN
}
