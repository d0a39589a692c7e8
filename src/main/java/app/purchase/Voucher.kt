/*
 * Holds a discount voucher and works out, on each read, whether it is unexpired and usable.
 */
package app.purchase

import java.util.Date

data class Voucher(
    val id: String,
    val code: String,
    val type: DiscountType,
    val value: String,
    val expirationDate: Date?,
    val currencyCode: String?,
    val maxDiscountAmount: Double?,
    val maxDiscountCurrencyCode: String?
) {

    /**
     * A null expirationDate counts as never expiring.
     */
    val isNotExpired: Boolean
        get() = expirationDate?.after(Date()) ?: true
    val isUsable: Boolean
        get() = type != DiscountType.UNKNOWN && !code.isBlank() && !value.isBlank()
}
