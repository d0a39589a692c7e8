package dalvonor

import seat.code.galnotec.api.subscriptions.model.MySubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionPerk
import seat.code.galnotec.api.subscriptions.model.SubscriptionRenewalFrequency
import subscriptions.Credit
import subscriptions.FrequencyUnit

/**
 * ACTIVE and CANCELED map one-to-one; UNKNOWN and TERMINATED yield null, which makes
 * toActiveSubscription discard the whole subscription.
 */
private fun mapSubscriptionStatus(status: MySubscriptionApiModel.Status): Credit.CreditStatus? =
    when (status) {
        MySubscriptionApiModel.Status.ACTIVE -> Credit.CreditStatus.ACTIVE
        MySubscriptionApiModel.Status.CANCELED -> Credit.CreditStatus.CANCELED
        MySubscriptionApiModel.Status.UNKNOWN -> null
        MySubscriptionApiModel.Status.TERMINATED -> null
    }
/**
 * Only CREDITS perks produce a value; an UNKNOWN perk type returns null without checking status.
 */
fun MySubscriptionApiModel.toDomainSubscription(): Credit? =
    when (perk.type) {
        SubscriptionPerk.Type.CREDITS -> toActiveSubscription(this)
        SubscriptionPerk.Type.UNKNOWN -> null
    }

private fun mapRenewalUnit(unit: SubscriptionRenewalFrequency.Unit): FrequencyUnit =
    when (unit) {
        SubscriptionRenewalFrequency.Unit.DAYS -> FrequencyUnit.DAYS
        SubscriptionRenewalFrequency.Unit.MINUTES -> FrequencyUnit.MINUTES
        SubscriptionRenewalFrequency.Unit.UNKNOWN -> FrequencyUnit.UNKNOWN
    }

/**
 * Example: a TERMINATED credits subscription returns null, while an ACTIVE one with no price
 * becomes Credits with a null currency code and amount.
 */
private fun toActiveSubscription(
    subscription: MySubscriptionApiModel
): Credit? =
    mapSubscriptionStatus(subscription.status)?.let { mappedStatus ->
        Credit.Credits(
            id = subscription.id,
            status = mappedStatus,
            name = subscription.name,
            renewalCurrencyCode = subscription.price?.currency,
            renewalCurrencyAmount = subscription.price?.amount,
            renewalFrequencyUnit = subscription.renewalFrequency?.unit?.let { mapRenewalUnit(it) },
            renewalFrequencyAmount = subscription.renewalFrequency?.value,
            purchaseDate = subscription.purchasedOn,
            renewalDate = subscription.renewalOn,
            expirationDate = subscription.expiresOn,
            perk = subscription.perk.value
        )
    }
