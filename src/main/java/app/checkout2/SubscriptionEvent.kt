package app.checkout2

/**
 * Sealed: an exhaustive `when` over these events must handle all three.
 */
sealed interface SubscriptionEvent {

    object Back2 : SubscriptionEvent

    /**
     * Requests the details of the subscription with the given [subscriptionId].
     */
    data class OnOpenSubscriptionDetailsRequested(val subscriptionId : String) : SubscriptionEvent

    object Dismiss : SubscriptionEvent

}
