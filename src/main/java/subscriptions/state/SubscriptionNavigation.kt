/*
 * Navigation outcomes for subscriptions; Close is the only one declared.
 */
package subscriptions.state

internal sealed interface SubscriptionNavigation {
    object Close : SubscriptionNavigation
}
