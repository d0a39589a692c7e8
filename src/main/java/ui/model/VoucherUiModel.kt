/*
 * Holds a voucher's display data, with its expiration kept both as a Date and as preformatted
 * text.
 */
package ui.model

import app.payment.ValueType
import java.util.Date

data class VoucherUiModel(
    val code: String,
    val voucherType: ValueType,
    val value: String,
    val currencyCode: String?,
    val expirationDate: Date?,
    val expirationDateFormatted: String?,
    val discount: String?,
    val maxDiscountAmount: String?
)
