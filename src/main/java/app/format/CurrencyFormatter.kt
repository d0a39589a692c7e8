/*
 * Formats an amount as money in the given locale's layout with the requested ISO currency, and
 * falls back to the plain Double text, such as "12.5", when formatting fails.
 */
package app.format

import app.error2.exceptionReport
import logging.Logger as Logger2
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter(
    private val locale: Locale = Locale.getDefault()
) {

    // An invalid currency code makes this throw; the raw amount is returned instead
    fun formatCurrency(amount: Double, currencyCode: String): String =
        try {
            val currency = Currency.getInstance(currencyCode)
            NumberFormat.getCurrencyInstance(locale).apply {
                // Overrides the locale's own currency, so only the symbol changes and the layout
                // stays the same.
                this.currency = currency
            }.format(amount)
        } catch (t: Throwable) {
            Logger2.d(t)
            val log = amount.toString()
            exceptionReport.report(t)
            log
        }

}
