package app.ui.format

import android.content.res.Resources
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.format.PercentFormatter
import resources.R
import app.purchase.Product

class SubscriptionFormatter(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val percentFormatter: PercentFormatter,
    private val creditFormatter: CreditsFormatter
) {

    /**
     * Combines the credit perk (when present) and the VAT into a multi-line string.
     */
    fun formatSubscriptionSummary(subscription: Product.Subscription): String =
        buildString {
            // The perk line and its newline are added only when reformatCredits gives a value, so the
            // VAT line is always last and never preceded by a blank line.
            val creditPerk = creditFormatter.reformatCredits(subscription.perk)
            creditPerk?.let {
                append(resources.getString(R.string.subscription_credits_perk, it))
                append('\n')
            }
            append(
                resources.getString(
                    R.string.subscription_vat,
                    percentFormatter.formatPercent(subscription.vat)
                )
            )
        }

    fun formatCurrentPrice(subscription: Product.Subscription): String =
        currencyFormatter.formatCurrency(subscription.priceAmount, subscription.priceCurrencyCode)

    /**
     * Uses the total product price fields, which are separate from priceAmount in
     * formatCurrentPrice.
     */
    fun formatRenewalPrice(subscription: Product.Subscription): String =
        currencyFormatter.formatCurrency(
            amount = subscription.totalProductPriceAmount,
            currencyCode = subscription.totalProductPriceCurrencyCode
        )
}
