/*
 * Builds a SubscriptionUiModel.Details from a Purchase, copying id and name and formatting
 * credits, price and renewal frequency. The renewal text uses the same singular and plural rule as
 * SubscriptionTextFormatter, but here the amount and unit are passed without null checks, so the
 * frequency string is always built.
 */
package app.subscription.format

import android.content.res.Resources
import app.designsystem.R
import app.format.CreditsFormatter
import app.format.CurrencyFormatter
import app.subscription.model.SubscriptionUiModel
import subscriptions.FrequencyUnit
import subscriptions.Purchase

internal class SubscriptionUiMapper(
  private val resources: Resources,
  private val currencyFormatter: CurrencyFormatter,
  private val creditFormatter: CreditsFormatter,
) {

  /**
   * The when has a single branch with no else, so Credits is the only subtype of Purchase.
   */
  fun map(
    subscription: Purchase,
  ): SubscriptionUiModel.Details = when (subscription) {
    is Purchase.Credits -> buildModel(
      subscription = subscription,
    )
  }

  private fun buildModel(
    subscription: Purchase.Credits,
  ): SubscriptionUiModel.Details {
    // credits is null when reformatCredits returns null; price and renewalFrequency have no such
    // null step here.
    val credit = creditFormatter.reformatCredits(subscription.perk)?.let { formatted ->
      resources.getString(R.string.credits_amount, formatted)
    }

    val currencyAmount = currencyFormatter.formatCurrency(
      amount = subscription.currencyAmount,
      currencyCode = subscription.currencyCode,
    )

    // Example: amount 1 with DAYS gives "1 " plus unit_day; any other amount, including 0, takes
    // the plural string.
    val renewalFreq = buildString {
      append(subscription.renewalFrequencyAmount)
      append(" ")

      if (subscription.renewalFrequencyAmount == 1) {
        append(getSingularUnit(subscription.renewalFrequencyUnit))
      } else {
        append(getPluralUnit(subscription.renewalFrequencyUnit))
      }
    }

    return SubscriptionUiModel.Details(
      id = subscription.id,
      name = subscription.name,
      credits = credit,
      price = currencyAmount,
      renewalFrequency = renewalFreq,
    )
  }

  private fun getSingularUnit(unit: FrequencyUnit): String {
    return when (unit) {
      FrequencyUnit.DAYS -> resources.getString(R.string.unit_day)
      FrequencyUnit.MINUTES -> resources.getString(R.string.time_unit_minute_large)
      // UNKNOWN yields an empty unit, leaving the amount followed by a trailing space.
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
