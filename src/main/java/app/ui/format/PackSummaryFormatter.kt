/*
 * Builds a three-line pack summary from Android string resources: the credit amount, a
 * whole-number saving percentage and a per-credit price label. Each private helper formats one
 * value with an injected formatter and then wraps it in its resource string. describe joins their
 * results with newlines in a fixed order.
 */
package app.ui.format

import android.content.res.Resources
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.format.PercentFormatter
import resources.R
import app.purchase.Product

class PackSummaryFormatter(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val percentFormatter: PercentFormatter,
    private val creditFormatter: CreditsFormatter
) {

    /**
     * Always formats an amount of 1.0 in the given currency, whatever the pack's own price is.
     */
    private fun formatUnitPrice(currencyCode: String): String =
        currencyFormatter.formatCurrency(1.0, currencyCode)

    private fun formatCredits(creditsAmount: Double): String =
        resources.getString(
            R.string.pack_credits_amount,
            creditFormatter.formatCredits(creditsAmount)
        )

    private fun formatCreditPriceLabel(currencyCode: String): String {
        val creditUnitPrice = formatUnitPrice(currencyCode)
        return resources.getString(R.string.pack_credit_price, creditUnitPrice)
    }

    private fun formatSavingPercent(savingPercentage: Double): String =
        resources.getString(
            R.string.pack_saving_percentage,
            percentFormatter.formatWholePercent(savingPercentage)
        )

    /**
     * Combines credit amount, saving percentage and price per credit into a multi-line string.
     */
    fun describe(pack: Product.Pack): String =
        buildString {
            // Credit string
            append(formatCredits(pack.amount))
            // Lines are separated by single newlines, and none follows the last, price-per-credit
            // line.
            append('\n')

            // Savings percentage string
            append(formatSavingPercent(pack.discountPercent))
            append('\n')

            // Price per credit string
            append(formatCreditPriceLabel(pack.priceCurrencyCode))
        }
}
