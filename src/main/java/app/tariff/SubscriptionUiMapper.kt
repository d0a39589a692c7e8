/*
 * Converts a Credit into the UI Credits model. Status is mapped one to one, and the perk is
 * reformatted and placed into a localized string. A price appears only for active credits, and the
 * renewal and expiration dates are short-formatted.
 */
package app.tariff

import android.content.res.Resources
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.format.DateFormatter
import app.payment.Credit
import app.payment.Credit.CreditStatus
import ui.model.CreditsModel.Credits
import ui.model.CreditsModel.Status2
import app.resources.R.string as StringRes
import java.util.Date

class SubscriptionUiMapper(
    private val resources: Resources,
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormatter: DateFormatter,
    private val creditFormatter: CreditsFormatter
) {

    private fun toSubscriptionUiModel(credits: Credit.Credits): Credits =
        Credits(
            id = credits.id,
            status = toStatus(credits.status),
            name = credits.name,
            perk = creditFormatter.reformatCredits(credits.perk)?.let {
                resources.getString(StringRes.creditsPerk, it)
            },
            price = when (credits.status) {
                CreditStatus.ACTIVE -> formatPrice(
                    currencyAmount = credits.renewalCurrencyAmount,
                    currencyCode = credits.renewalCurrencyCode
                )
                CreditStatus.CANCELED -> null
            },
            renewalDate = formatDate(credits.renewalDate),
            expirationDate = formatDate(credits.expirationDate)
        )

    private fun formatDate(date: Date?): String? = date?.let {
        dateFormatter.formatShortDate(it)
    }

    private fun formatPrice(currencyAmount: Double?, currencyCode: String?): String? {
        return if (currencyAmount != null && currencyCode != null) {
            currencyFormatter.formatCurrency(
                amount = currencyAmount,
                currencyCode = currencyCode
            )
        } else {
            null
        }
    }

    /**
     * This is an exhaustive when expression, so any new CreditStatus value must be given a Status2
     * mapping here to compile.
     */
    private fun toStatus(status: CreditStatus): Status2 = when (status) {
        CreditStatus.ACTIVE -> Status2.ACTIVE
        CreditStatus.CANCELED -> Status2.CANCELED
    }

    /**
     * Credits is the only case matched, and there is no else branch.
     */
    fun map(subscription: Credit): Credits =
        when (subscription) {
            is Credit.Credits -> toSubscriptionUiModel(subscription)
        }
}
