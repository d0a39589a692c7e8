/*
 * Converts a SubscriptionsApiModel into a domain Purchase, returning Credits for credit perks and
 * null for unknown ones. Unlike SubscriptionMapper.kt, it applies no status filter and reads price
 * and renewal frequency as non-null.
 */
package dalvonor

import seat.code.galnotec.api.subscriptions.model.SubscriptionPerk
import seat.code.galnotec.api.subscriptions.model.SubscriptionRenewalFrequency
import seat.code.galnotec.api.subscriptions.model.SubscriptionsApiModel
import subscriptions.FrequencyUnit
import subscriptions.Purchase

/**
 * This unit mapping is duplicated privately in SubscriptionMapper.kt, so a new unit needs adding
 * in both files.
 */
private fun mapRenewalUnit(unit: SubscriptionRenewalFrequency.Unit): FrequencyUnit =
    when (unit) {
        SubscriptionRenewalFrequency.Unit.DAYS -> FrequencyUnit.DAYS
        SubscriptionRenewalFrequency.Unit.MINUTES -> FrequencyUnit.MINUTES
        SubscriptionRenewalFrequency.Unit.UNKNOWN -> FrequencyUnit.UNKNOWN
    }

fun SubscriptionsApiModel.toDomainSubscriptions(): Purchase? =
    when (perk.type) {
        SubscriptionPerk.Type.CREDITS -> toCreditsItem(this)
        SubscriptionPerk.Type.UNKNOWN -> null
    }

/**
 * Always builds Credits; vat and perk value are copied without conversion.
 */
private fun toCreditsItem(
    subscriptions: SubscriptionsApiModel
): Purchase.Credits = Purchase.Credits(
    id = subscriptions.id,
    name = subscriptions.name,
    currencyCode = subscriptions.price.currency,
    currencyAmount = subscriptions.price.amount,
    vat = subscriptions.vat,
    renewalFrequencyUnit = mapRenewalUnit(subscriptions.renewalFrequency.unit),
    renewalFrequencyAmount = subscriptions.renewalFrequency.value,
    perk = subscriptions.perk.value,
)
