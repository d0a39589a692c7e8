/*
 * Builds a credit-expiry line from the sub-balance that getEarliestExpiringSubBalance returns: its
 * formatted amount, the localized expire-on text and its short expiry date.
 */
package app.tariff

import android.content.res.Resources
import app.format.CreditsFormatter
import app.format.DateFormatter
import app.payment.CreditsBalance
import app.resources.R.string as StringRes

class CreditBalanceFormatter(
    private val resource: Resources,
    private val dateFormatter: DateFormatter,
    private val creditFormatter: CreditsFormatter
) {
    fun formatBalance(balance: CreditsBalance): String? = balance.getEarliestExpiringSubBalance()?.run {
        // Yields null when no sub-balance is returned or when it has no expiresAt.
        expiresAt?.let {
            val formattedDate = dateFormatter.formatShortDate(it)
            "${creditFormatter.formatCredits(amount)} ${resource.getString(StringRes.creditsExpireOn)} $formattedDate"
        }
    }
}
