/*
 * Publishes the internal SubscriptionsQuery object as a public function value.
 */
package app.deeplink

import deeplink.DeepLinkRequest

val subscriptionsQuery: (String) -> DeepLinkRequest = SubscriptionsQuery
