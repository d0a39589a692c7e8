/*
 * Events a subscription screen can receive: retry, back, dismiss, and initialization for a given
 * subscription id.
 */
package subscriptions.state

internal sealed interface SubscriptionEvent {
    object OnRetry : SubscriptionEvent
    object OnBack : SubscriptionEvent
    object OnDismiss : SubscriptionEvent

    data class OnInitialize(
        val subscriptionId: String
    ) : SubscriptionEvent
}
