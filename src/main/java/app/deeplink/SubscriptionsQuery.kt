/*
 * Builds the parameterless subscriptions deep link for a given scheme, with no requisites and the
 * package name read from configuration on each call.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal object SubscriptionsQuery : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("subscriptions")
            .build()
        return DeepLinkRequest(uri, packageName = requireConfiguration().packageName)
    }
}
