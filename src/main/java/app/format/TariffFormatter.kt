/*
 * Builds tariff text from a price before a switch time and an optional price after it, each
 * charged per a number of minutes. formatTariff chooses between no text, a single-price text and a
 * two-phase text. The two-phase text puts '#' markers after spaces in the before part and after
 * the switch duration.
 */
package app.format

import android.content.res.Resources
import app.resources.R.string as StringResources

class TariffFormatter(
    private val currencyFormatter: CurrencyFormatter,
    private val timeFormatter: DurationFormatter,
    private val resources: Resources
) {

    private fun formatTariffChange(
        currencyCode: String,
        tariffSwitchesAfter: Int,
        tariffBeforePrice: Double,
        tariffBeforeFraction: Int,
        tariffAfterPrice: Double,
        tariffAfterFraction: Int
    ): String =
        "${resources.getString(StringResources.tariff_for_first)} " +
            "${timeFormatter.describeMinutes(tariffSwitchesAfter).trim()} #" +
            "${collapseSpaces(formatTariffBefore(
                currencyCode,
                tariffBeforePrice,
                tariffBeforeFraction
            ))} ${resources.getString(StringResources.tariff_then)} " +
            "${currencyFormatter.formatCurrency(tariffAfterPrice, currencyCode)} ${resources.getString(StringResources.tariff_per)} " +
            timeFormatter.describeMinutes(tariffAfterFraction).trim()

    private fun formatTariffBefore(
        currencyCode: String,
        tariffBeforePrice: Double,
        tariffBeforeFraction: Int
    ): String =
        if (tariffBeforePrice == 0.0) {
            resources.getString(StringResources.passes_free)
        } else {
            currencyFormatter.formatCurrency(
                tariffBeforePrice,
                currencyCode
            ) + " ${resources.getString(StringResources.tariff_per)} " + timeFormatter.describeMinutes(tariffBeforeFraction).trim()
        }

    /**
     * Adds '#' after every space, so "a b c" becomes "a #b #c".
     */
    private fun collapseSpaces(str: String): String =
        str.replace(" ", " #")

    /**
     * Returns null when nothing is charged in either phase, such as before 0.0 and after null.
     * Without a switch time only the before price is shown, and a switch with a missing after
     * price or period also gives null.
     */
    fun formatTariff(
        currencyCode: String,
        tariffSwitchesAfter: Int?,
        tariffBeforePrice: Double,
        tariffBeforeFraction: Int,
        tariffAfterPrice: Double?,
        tariffAfterFraction: Int?
    ): String? =
    if (tariffBeforePrice == 0.0 && (tariffAfterPrice == 0.0 || tariffAfterPrice == null)) {
            null
        } else if (tariffSwitchesAfter == null) {
            formatTariffBefore(
                currencyCode,
                tariffBeforePrice,
                tariffBeforeFraction
            )
        } else if (tariffAfterPrice != null && tariffAfterFraction != null) {
            formatTariffChange(
                currencyCode,
                tariffSwitchesAfter,
                tariffBeforePrice,
                tariffBeforeFraction,
                tariffAfterPrice,
                tariffAfterFraction
            )
        } else {
            null
        }

}
