/*
 * Publishes SubscriptionDetailFactory as a public curried function: subscription id, then scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val subscriptionDetailFactory: (String) -> (String) -> DeepLinkRequest = SubscriptionDetailFactory
