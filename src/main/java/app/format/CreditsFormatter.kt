/*
 * Converts credit amounts between text and Double, using two decimals in the given locale on
 * output. Any failure is logged, reported and turned into null or an empty string.
 */
package app.format

import app.error2.exceptionReport
import logging.Logger as Logger2
import java.util.Locale

class CreditsFormatter(private val locale: Locale = Locale.getDefault()) {

    fun parseCredits(creditsAmount: String): Double? =
        try {
            // Only the comma and the Arabic decimal separator become dots, so "2,5" gives 2.5,
            // while "1,234.5" becomes "1.234.5" and fails to null.
            creditsAmount.replace(",", ".")
                .replace("٫", ".")
                .toDouble()
        } catch (t: Throwable) {
            Logger2.d(t)
            exceptionReport.report(t)
            null
        }

    fun formatCredits(creditsAmount: Double): String =
        try {
            String.format(locale, "%.2f", creditsAmount)
        } catch (t: Throwable) {
            Logger2.d(t)
            exceptionReport.report(t)
            ""
        }

    fun reformatCredits(creditsAmount: String): String? =
        try { parseCredits(creditsAmount)?.let(::formatCredits) }
        catch (t: Throwable) {
            Logger2.d(t)
            exceptionReport.report(t)
            null
        }

    companion object
}
