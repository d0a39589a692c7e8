/*
 * Builds a subscription-detail deep link with the held subscription id as its only parameter, no
 * requisites and the configured package name. Each invoke builds a fresh URI, so one instance can
 * serve several schemes.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal class SubscriptionDetailRequest(
    private val subscriptionId: String,
) : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("subscription-detail")
            .addParam("subscriptionId", subscriptionId)
            .build()
        return DeepLinkRequest(uri, packageName = requireConfiguration().packageName)
    }
}
