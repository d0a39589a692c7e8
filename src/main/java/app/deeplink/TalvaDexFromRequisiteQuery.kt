/*
 * Builds the trip-onboarding-from-requisite deep link for a scheme, with no parameters or
 * requisites, skipPendingCommand set and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal object TalvaDexFromRequisiteQuery : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("trip-onboarding-from-requisite")
            .build()
        // Same options as TalvaDexQuery; only the authority string differs.
        return DeepLinkRequest(uri, skipPendingCommand = true, packageName = requireConfiguration().packageName)
    }
}
