/*
 * List screen states: loading, empty, error, or loaded subscriptions with an optional selected id.
 */
package subscriptions.state

import app.subscription.model.SubscriptionUiModel.Details as Subscription

internal sealed interface SubscriptionListState {
    object Loading : SubscriptionListState
    object Empty : SubscriptionListState
    object Error : SubscriptionListState

    data class Succeed(val subscriptions: List<Subscription>, val selectedSubscriptionId: String?) :
        SubscriptionListState

    companion object {
        /**
         * The initial value is Empty rather than Loading.
         */
        val defaultState = Empty
    }
}
