/*
 * Formats a price as a minus-prefixed currency string, or gives an empty string when price or
 * currency is null.
 */
package app.ui.format

import app.format.CurrencyFormatter

class DiscountPriceFormatter(
    private val currencyFormatter: CurrencyFormatter
) {

    fun format(price: Double?, currencyCode: String?): String =
        if (price != null && currencyCode != null) {
            "-${currencyFormatter.formatCurrency(price, currencyCode)}"
        } else {
            ""
        }
}
