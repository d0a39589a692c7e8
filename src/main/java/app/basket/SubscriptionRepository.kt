/*
 * Reads one subscription by id as a PurchaseItem, failing with a Sentinel.
 */
package app.basket

import result.Result2
import app.purchase.PurchaseItem
import app.ticketing.Sentinel

internal interface SubscriptionRepository {
    fun getSubscription(subscriptionId: String): Result2<Sentinel, PurchaseItem?>
}
