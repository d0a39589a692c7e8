/*
 * Holds one voucher's display values as strings, and the expiry, discount and maximum discount may
 * be null.
 */
package app.voucher

data class VoucherUiModel(
    val id: String,
    val code: String,
    val expirationDate: String?,
    val discount: String?,
    val isSelected: Boolean,
    val maxDiscountAmount: String?,
)
