/*
 * Captures a subscription id and returns a SubscriptionDetailRequest awaiting the scheme.
 */
package app.deeplink

import deeplink.DeepLinkRequest

internal object SubscriptionDetailFactory : (String) -> (String) -> DeepLinkRequest {
    override fun invoke(subscriptionId: String) = SubscriptionDetailRequest(subscriptionId)
}
