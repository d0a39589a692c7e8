/*
 * Maps vouchers between their API, domain and storage forms. API vouchers become Voucher, with the
 * optional max-discount price flattened into a nullable amount and a nullable currency. Stored
 * vouchers become SelectedVoucher, and toVoucherStorage writes a SelectedVoucher back. Type
 * mapping is lopsided: API and storage types both map onto ValueType, but storage has no UNKNOWN,
 * so only AMOUNT and PERCENT can be written.
 */
package app.mapping9

import app.payment.SelectedVoucher
import app.payment.ValueType
import app.payment.Voucher
import seat.code.galnotec.api.vouchers.model.VoucherApiModel
import seat.code.galnotec.api.vouchers.model.VoucherTypeApiModel
import seat.code.galnotec.storage.model.VoucherStorage
import seat.code.galnotec.storage.model.VoucherTypeStorage

fun VoucherStorage.toStoredVoucher(): SelectedVoucher {
    return SelectedVoucher(
        code = this.code,
        voucherType = this.voucherType.storageToVoucherType(),
        value = this.value,
        currencyCode = this.currencyCode,
        expirationDate = this.expirationDate
    )
}

/**
 * If maxDiscountPrice is absent, both max-discount fields are null together.
 */
fun VoucherApiModel.toVoucher(): Voucher {
    return Voucher(
        code = this.code,
        type = this.voucherType.toVoucherType(),
        value = this.value,
        expirationDate = this.expirationDate,
        currencyCode = this.currencyCode,
        maxDiscountAmount = this.maxDiscountPrice?.amount,
        maxDiscountCurrencyCode = this.maxDiscountPrice?.currency,
    )
}

private fun VoucherTypeApiModel.toVoucherType(): ValueType = when (this) {
    VoucherTypeApiModel.AMOUNT -> ValueType.AMOUNT
    VoucherTypeApiModel.PERCENT -> ValueType.PERCENT
    VoucherTypeApiModel.UNKNOWN -> ValueType.UNKNOWN
}

/**
 * Storage types never produce UNKNOWN, so a voucher read back from storage always has a known
 * type.
 */
fun VoucherTypeStorage.storageToVoucherType(): ValueType = when (this) {
    VoucherTypeStorage.AMOUNT -> ValueType.AMOUNT
    VoucherTypeStorage.PERCENT -> ValueType.PERCENT
}

fun ValueType.toStorageVoucherType(): VoucherTypeStorage = when (this) {
    ValueType.AMOUNT -> VoucherTypeStorage.AMOUNT
    ValueType.PERCENT -> VoucherTypeStorage.PERCENT
    // error throws IllegalStateException with this message. This ends the mapping instead of
    // writing a type that storage cannot hold.
    ValueType.UNKNOWN -> error("voucher type $this should be one of the supported types")
}

/**
 * Fails through toStorageVoucherType when voucherType is UNKNOWN.
 */
fun SelectedVoucher.toVoucherStorage(): VoucherStorage {
    return VoucherStorage(
        code = this.code,
        voucherType = this.voucherType.toStorageVoucherType(),
        value = this.value,
        currencyCode = this.currencyCode,
        expirationDate = this.expirationDate
    )
}
