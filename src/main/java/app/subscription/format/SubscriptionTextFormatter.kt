/*
 * Turns nullable subscription fields into display strings using the injected date, currency and
 * credit formatters and string resources. Most methods return null when an input is null, rather
 * than a placeholder.
 */
package app.subscription.format

import android.content.res.Resources
import app.designsystem.R
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.format.DateFormatter
import subscriptions.Credit
import subscriptions.FrequencyUnit
import java.util.Date

internal class SubscriptionTextFormatter(
  private val resources: Resources,
  private val dateFormatter: DateFormatter,
  private val currencyFormatter: CurrencyFormatter,
  private val creditFormatter: CreditsFormatter,
) {
  fun formatDate(date: Date?): String? = date?.let { date -> dateFormatter.formatDayMonthYearShort(date) }

  /**
   * Kotlin requires this when expression to be exhaustive, so Credits is the only subtype of
   * Credit; the result is null when reformatCredits returns null.
   */
  fun formatCredit(subscription: Credit): String? = when (subscription) {
    is Credit.Credits -> creditFormatter
      .reformatCredits(subscription.perk)
      ?.let { credits -> resources.getString(R.string.credits_amount, credits) }
  }

  /**
   * Both values are required; an amount without a code, or a code without an amount, yields null.
   */
  fun formatCurrency(currencyAmount: Double?, currencyCode: String?): String? = when {
    currencyAmount == null || currencyCode == null -> null
    else -> currencyFormatter.formatCurrency(currencyAmount, currencyCode)
  }

  fun formatRenewalFrequency(
    renewalFrequencyAmount: Int?,
    renewalFrequencyUnit: FrequencyUnit?,
  ): String? = when {
    renewalFrequencyAmount == null || renewalFrequencyUnit == null -> null
    else -> buildString {
      append(renewalFrequencyAmount)
      append(" ")

      // Only exactly 1 takes the singular: 1 with DAYS gives "1 " plus unit_day, while 0 or 3 with
      // MINUTES take time_unit_minutes_large.
      if (renewalFrequencyAmount == 1) {
        append(getSingularUnit(renewalFrequencyUnit))
      } else {
        append(getPluralUnit(renewalFrequencyUnit))
      }
    }
  }

  private fun getSingularUnit(unit: FrequencyUnit): String {
    return when (unit) {
      FrequencyUnit.DAYS -> resources.getString(R.string.unit_day)
      FrequencyUnit.MINUTES -> resources.getString(R.string.time_unit_minute_large)
      // UNKNOWN adds nothing, so 2 with UNKNOWN yields "2 " with a trailing space.
      FrequencyUnit.UNKNOWN -> ""
    }
  }

  private fun getPluralUnit(unit: FrequencyUnit): String {
    return when (unit) {
      FrequencyUnit.DAYS -> resources.getString(R.string.unit_days)
      FrequencyUnit.MINUTES -> resources.getString(R.string.time_unit_minutes_large)
      FrequencyUnit.UNKNOWN -> ""
    }
  }
}
