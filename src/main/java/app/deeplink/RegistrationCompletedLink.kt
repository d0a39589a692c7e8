/*
 * Maps a scheme to a "registration-completed" deep-link request with no parameters,
 * skipPendingCommand set to true and the configured package name as the target.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val registrationCompletedLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("registration-completed")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        skipPendingCommand = true,
        packageName = requireConfiguration().packageName
    )
}
