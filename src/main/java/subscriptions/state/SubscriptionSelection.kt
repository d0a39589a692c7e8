/*
 * User inputs on a subscription picker: close, add new, refresh, pick one by id, and confirm the
 * pick.
 */
package subscriptions.state

internal sealed interface SubscriptionSelection {
    object OnClose : SubscriptionSelection
    object OnAddNew : SubscriptionSelection
    object OnRefresh : SubscriptionSelection
    object OnSelectConfirmed : SubscriptionSelection

    data class OnSubscriptionSelected(
        val subscriptionId: String
    ) : SubscriptionSelection
}
