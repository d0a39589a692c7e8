/*
 * Converts stored vouchers into domain vouchers, translating the stored type enum case by case.
 */
package converters

import app.booking27.Voucher
import app.booking27.VoucherType
import seat.code.galnotec.storage.model.VoucherStorage
import seat.code.galnotec.storage.model.VoucherTypeStorage

internal fun VoucherStorage.toVoucher(): Voucher {
    return Voucher(
        code = code,
        type = voucherType.toVoucherType(),
        value = value
    )
}

internal fun VoucherTypeStorage.toVoucherType(): VoucherType {
    // The when has no else branch, so a new stored type fails to compile until it is mapped here.
    return when (this) {
        VoucherTypeStorage.PERCENT -> VoucherType.PERCENT
        VoucherTypeStorage.AMOUNT -> VoucherType.AMOUNT
    }
}
