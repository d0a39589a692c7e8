/*
 * Builds release text from a currency amount and a whole-day count, and gives an empty string if
 * either input is missing.
 */
package app.format

import android.content.res.Resources
import app.resources.R.string as StringResources
import kotlin.math.ceil

class ReleaseTimeFormatter(
    private val currencyFormatter: CurrencyFormatter,
    private val resources: Resources
) {
    fun formatReleaseAmount(amount: Double?, currencyCode: String, releaseInHours: Int?): String =
        if (amount != null && releaseInHours != null) {
            resources.getString(
                StringResources.release_amount, currencyFormatter.formatCurrency(amount, currencyCode), formatReleaseDays(releaseInHours)
            )
        } else {
            ""
        }

    fun formatReleaseDays(releaseInHours: Int?): String =
        releaseInHours?.let { "${ceil(it / 24.0).toInt()} ${resources.getString(StringResources.days)}" }.orEmpty()

    companion object
}
