/*
 * Subscription loading state: Loading, Empty, or Succeed holding an allowed-to-subscribe flag and
 * the subscription-type credits.
 */
package app.checkout2

import ui.model.CreditsModel

sealed interface SubscriptionState {


    object Loading : SubscriptionState

    object Empty : SubscriptionState

    data class Succeed(
        val isAllowedToSubscribe: Boolean,
        /**
         * List of credits that are a subscription type.
         */
        val subscriptions : List<CreditsModel>,
    ) : SubscriptionState

    companion object {
        /**
         * Defaults to Empty rather than Loading, unlike CreditsState.
         */
        val default = SubscriptionState.Empty
    }


}
