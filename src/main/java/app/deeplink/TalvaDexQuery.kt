/*
 * Builds the trip-onboarding deep link for a scheme with no parameters or requisites, setting
 * skipPendingCommand to true and tagging the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal object TalvaDexQuery : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("trip-onboarding")
            .build()
        return DeepLinkRequest(uri, skipPendingCommand = true, packageName = requireConfiguration().packageName)
    }
}
