/*
 * Turns a subscription API model into a domain Credit, or into null when it cannot be represented.
 * toSubscription branches on the perk type, and only credit perks reach toCreditsSubscription.
 * That function maps the status first and gives up when the result is null. Price and renewal
 * frequency are optional, so their parts arrive as nulls instead of causing a failure.
 */
package app.mapping9

import app.payment.Credit
import app.payment.Credit.CreditStatus
import app.payment.Credit.Credits
import app.payment.Credit.RenewalUnit
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionPerk
import seat.code.galnotec.api.subscriptions.model.SubscriptionRenewalFrequency

/**
 * UNKNOWN maps to RenewalUnit.UNKNOWN and is kept.
 */
private fun SubscriptionRenewalFrequency.Unit.toRenewalUnit() = when (this) {
    SubscriptionRenewalFrequency.Unit.DAYS -> RenewalUnit.DAYS
    SubscriptionRenewalFrequency.Unit.MINUTES -> RenewalUnit.MINUTES
    SubscriptionRenewalFrequency.Unit.UNKNOWN -> RenewalUnit.UNKNOWN
}

private fun MySubscriptionApiModel.Status.toSubscriptionStatus() = when (this) {
    MySubscriptionApiModel.Status.ACTIVE -> CreditStatus.ACTIVE
    MySubscriptionApiModel.Status.CANCELED -> CreditStatus.CANCELED
    // Terminated and unknown subscriptions have no domain status. Returning null here makes
    // toCreditsSubscription drop the whole subscription.
    MySubscriptionApiModel.Status.TERMINATED,
    MySubscriptionApiModel.Status.UNKNOWN,
    -> null
}

fun MySubscriptionApiModel.toSubscription(): Credit? = when (perk.type) {
    SubscriptionPerk.Type.CREDITS -> toCreditsSubscription()
    SubscriptionPerk.Type.UNKNOWN -> null
}

private fun MySubscriptionApiModel.toCreditsSubscription(): Credits? {
    return status.toSubscriptionStatus()?.let {
        Credits(
            id = id,
            status = it,
            name = name,
            renewalCurrencyCode = price?.currency,
            renewalCurrencyAmount = price?.amount,
            renewalFrequencyUnit = renewalFrequency?.unit?.toRenewalUnit(),
            renewalFrequencyAmount = renewalFrequency?.value,
            purchaseDate = purchasedOn,
            renewalDate = renewalOn,
            expirationDate = expiresOn,
            perk = perk.value,
        )
    }
}
