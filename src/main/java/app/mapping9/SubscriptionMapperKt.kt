package app.mapping9

import app.payment.Credit
import app.payment.Credit.CreditStatus
import app.payment.Credit.Credits
import app.payment.Credit.RenewalUnit
import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionPerk
import seat.code.galnotec.api.subscriptions.model.SubscriptionRenewalFrequency

private fun SubscriptionRenewalFrequency.Unit.toRenewalUnit() = when (this) {
    SubscriptionRenewalFrequency.Unit.DAYS -> RenewalUnit.DAYS
    SubscriptionRenewalFrequency.Unit.MINUTES -> RenewalUnit.MINUTES
    SubscriptionRenewalFrequency.Unit.UNKNOWN -> RenewalUnit.UNKNOWN
}

/**
 * TERMINATED and UNKNOWN have no CreditStatus. The null return makes toCreditsSubscription drop
 * the whole subscription.
 */
private fun MySubscriptionApiModel.Status.toSubscriptionStatus() = when (this) {
    MySubscriptionApiModel.Status.ACTIVE -> CreditStatus.ACTIVE
    MySubscriptionApiModel.Status.CANCELED -> CreditStatus.CANCELED
    MySubscriptionApiModel.Status.TERMINATED,
    MySubscriptionApiModel.Status.UNKNOWN,
    -> null
}

/**
 * Only CREDITS perks produce a Credit. An UNKNOWN perk type yields null, so callers must handle
 * absent subscriptions.
 */
fun MySubscriptionApiModel.toSubscription(): Credit? = when (perk.type) {
    SubscriptionPerk.Type.CREDITS -> toCreditsSubscription()
    SubscriptionPerk.Type.UNKNOWN -> null
}

/**
 * A missing price nulls both currency and amount. A missing renewal frequency nulls both unit and
 * value, rather than failing.
 */
private fun MySubscriptionApiModel.toCreditsSubscription(): Credits? {
    return status.toSubscriptionStatus()?.let {
        Credits(
            id = id,
            status = it,
            name = name,
            currencyCode = price?.currency,
            price = price?.amount,
            renewalUnit = renewalFrequency?.unit?.toRenewalUnit(),
            renewalValue = renewalFrequency?.value,
            purchasedOn = purchasedOn,
            renewalOn = renewalOn,
            expiresOn = expiresOn,
            perkCredits = perk.value,
        )
    }
}
