/*
 * Module-internal sealed subscriptions actions: Back2, Retry and Dismiss, all singleton objects.
 */
package app.checkout2

internal sealed interface SubscriptionsAction {

    object Back2 : SubscriptionsAction
    object Retry : SubscriptionsAction
    object Dismiss : SubscriptionsAction
}
