/*
 * Actions for the subscription basket: continue, or add a given subscription by id.
 */
package subscriptions.state

internal sealed interface SubscriptionBasketAction {
    object Continue : SubscriptionBasketAction

    data class AddSubscriptionToBasket(
        val subscriptionId: String
    ) : SubscriptionBasketAction
}
