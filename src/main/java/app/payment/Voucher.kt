/*
 * Carries a discount voucher's code, value type, value and optional limits.
 */
package app.payment

import java.util.Date

data class Voucher(
    val code: String,
    val type: ValueType,
    val value: String,
    val expirationDate: Date?,
    val currencyCode: String?,
    val maxDiscountAmount: Double?,
    val maxDiscountCurrencyCode: String?,
) {
    /**
     * A whitespace-only code or value counts as blank and fails; expiry and currency are not
     * checked.
     */
    fun isValid(): Boolean = type != ValueType.UNKNOWN &&
            !code.isBlank() &&
            !value.isBlank()
}
