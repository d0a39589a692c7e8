/*
 * Builds a selected voucher's discount label: a negated currency amount for AMOUNT and "-value%"
 * for PERCENT. It returns null for UNKNOWN, a null voucher or a missing currency code.
 */
package app.tariff

import app.format.CurrencyFormatter
import app.payment.SelectedVoucher
import app.payment.ValueType

class VoucherDiscountFormatter(
    private val currencyFormatter: CurrencyFormatter
) {
    /**
     * e.g. "5" gives formatCurrency(-5.0, code); non-numeric text gives null.
     */
    private fun formatNegativeAmount(value: String, currencyCode: String): String? = try {
        currencyFormatter.formatCurrency(-value.toDouble(), currencyCode)
    } catch (nfe: NumberFormatException) {
        null
    }

    fun formatDiscount(selectedVoucher: SelectedVoucher?): String? =
        if (selectedVoucher != null) {
            when (selectedVoucher.voucherType) {
                ValueType.AMOUNT -> selectedVoucher.currencyCode?.let {
                    formatNegativeAmount(selectedVoucher.value, it)
                }
                // PERCENT text is used unparsed, e.g. "10" gives "-10%".
                ValueType.PERCENT -> "-" + selectedVoucher.value + "%"
                ValueType.UNKNOWN -> null
            }
        } else {
            null
        }
}
