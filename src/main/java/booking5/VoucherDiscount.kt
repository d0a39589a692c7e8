/*
 * Pairs a VoucherType with a Double discount value for that voucher.
 */
package booking5

data class VoucherDiscount(
    val voucherType: VoucherType,
    val discount: Double,
)
