/*
 * Turns a tariff into display text, or null when there is nothing to show. format chooses among
 * four outcomes: zero or missing prices give null, no switch time gives a single before-price
 * text, and a switch time with both after values gives a two-stage text. formatSwitchingTariff
 * reuses formatBeforeTariff for the first stage, and any other combination gives null.
 */
package formatting

import android.content.res.Resources
import app.format.CurrencyFormatter
import app.format.DurationFormatter
import passes.R

class TariffFormatter(
    private val currencyFormatter: CurrencyFormatter,
    private val timeFormatter: DurationFormatter,
    private val resources: Resources
) {

    fun format(
        currencyCode: String,
        tariffSwitchesAfter: Int?,
        tariffBeforePrice: Double,
        tariffBeforeFraction: Int,
        tariffAfterPrice: Double?,
        tariffAfterFraction: Int?
    ): String? = when {
        // A zero before-price with a missing after-price also gives null, even when
        // tariffSwitchesAfter is set.
        tariffBeforePrice == 0.0 && (tariffAfterPrice == 0.0 || tariffAfterPrice == null) -> null
        // Any after values are ignored here. For example, a before-price of 0.0 and an after-price
        // of 0.2 with no switch time produce just the free text.
        tariffSwitchesAfter == null -> formatBeforeTariff(
            currencyCode,
            tariffBeforePrice,
            tariffBeforeFraction
        )
        // A switch time with a missing after price or fraction falls through to null.
        tariffAfterPrice != null && tariffAfterFraction != null -> {
            formatSwitchingTariff(
                currencyCode,
                tariffSwitchesAfter,
                tariffBeforePrice,
                tariffBeforeFraction,
                tariffAfterPrice,
                tariffAfterFraction
            )
        }
        else -> null
    }

    private fun formatSwitchingTariff(
        currencyCode: String,
        tariffSwitchesAfter: Int,
        tariffBeforePrice: Double,
        tariffBeforeFraction: Int,
        tariffAfterPrice: Double,
        tariffAfterFraction: Int
    ): String {
        // trim strips whitespace from the ends of the describeMinutes output, so the template
        // below joins parts with single spaces.
        val timePeriod1 = timeFormatter.describeMinutes(tariffSwitchesAfter).trim()
        val tariff2 = formatBeforeTariff(currencyCode, tariffBeforePrice, tariffBeforeFraction)
        // The after part always shows a formatted price, even for 0.0, because only
        // formatBeforeTariff maps zero to the free text.
        val price2 = currencyFormatter.formatCurrency(tariffAfterPrice, currencyCode)
        val timePeriod2 = timeFormatter.describeMinutes(tariffAfterFraction).trim()

        // The before text gets a leading '#', and spaceToHash adds one after each space, so every
        // word gets a '#'. For example, "1 a 2" becomes "#1 #a #2".
        return "${
            resources.getString(R.string.passes_tariff_before)
        } $timePeriod1 #${
            tariff2.spaceToHash()
        } ${
            resources.getString(R.string.passes_tariff_after)
        } $price2 ${
            resources.getString(R.string.passes_per_minute)
        } $timePeriod2"
    }

    private fun formatBeforeTariff(
        currencyCode: String,
        tariffBeforePrice: Double,
        tariffBeforeFraction: Int
    ): String =
        if (tariffBeforePrice == 0.0) {
            resources.getString(R.string.passes_free)
        } else {
            val price = currencyFormatter.formatCurrency(tariffBeforePrice, currencyCode)
            val timePeriod = timeFormatter.describeMinutes(tariffBeforeFraction).trim()
            "$price ${resources.getString(R.string.passes_per_minute)} $timePeriod"
        }

    private fun String.spaceToHash() = replace(" ", " #")
}
