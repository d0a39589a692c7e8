/*
 * Turns subscription API models into purchase items. toSubscription picks by perk type: credits
 * perks become PurchaseItem.Credits with price, VAT, renewal frequency and perk value copied,
 * while unknown perk types throw.
 */
package app.mapping7

import app.purchase.PurchaseItem
import seat.code.galnotec.api.subscriptions.model.SubscriptionApiModel
import seat.code.galnotec.api.subscriptions.model.SubscriptionPerk
import seat.code.galnotec.api.subscriptions.model.SubscriptionRenewalFrequency

private fun SubscriptionRenewalFrequency.Unit.toRenewalUnit(): PurchaseItem.RenewalUnit {
    return when (this) {
        SubscriptionRenewalFrequency.Unit.DAYS -> PurchaseItem.RenewalUnit.DAYS
        SubscriptionRenewalFrequency.Unit.MINUTES -> PurchaseItem.RenewalUnit.MINUTES
        SubscriptionRenewalFrequency.Unit.UNKNOWN -> PurchaseItem.RenewalUnit.UNKNOWN
    }
}

fun SubscriptionApiModel.toSubscription(): PurchaseItem {
    return when (this.perk.type) {
        SubscriptionPerk.Type.CREDITS -> this.toCreditsSubscription()
        // Callers get a plain Exception here, not a null or placeholder item.
        SubscriptionPerk.Type.UNKNOWN -> throw Exception("Unknown subscription type")
    }
}

private fun SubscriptionApiModel.toCreditsSubscription(): PurchaseItem.Credits {
    return PurchaseItem.Credits(
        id = this.id,
        name = this.name,
        currencyCode = this.price.currency,
        currencyAmount = this.price.amount,
        vat = this.vat,
        renewalFrequencyUnit = this.renewalFrequency.unit.toRenewalUnit(),
        renewalFrequencyAmount = this.renewalFrequency.value,
        perk = this.perk.value,
    )
}
