/*
 * Carries a chosen voucher and checks its expiry.
 */
package app.payment

import java.util.Date

data class SelectedVoucher(
    val code: String,
    val voucherType: ValueType,
    val value: String,
    val currencyCode: String?,
    val expirationDate: Date?
) {

    fun isNotExpired(): Boolean {
        // A null expiration date never expires.
        return expirationDate?.after(Date()) ?: true
    }

}
