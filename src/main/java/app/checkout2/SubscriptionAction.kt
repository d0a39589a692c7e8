/*
 * Subscription actions: Close, or OpenSubscriptionDetails carrying the target subscription id.
 */
package app.checkout2

sealed interface SubscriptionAction {
    object Close : SubscriptionAction
    data class OpenSubscriptionDetails(val subscriptionId : String) : SubscriptionAction
}
