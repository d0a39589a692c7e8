/*
 * Maps a scheme to a create-profile deep link with no parameters, flagged as full screen and
 * tagged with the configured app id.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object CreateProfileRoutes {
    val route: (String) -> DeepLinkRequest = { scheme ->
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(scheme)
                .setAuthority("create-profile")
                .build(),
            isFullScreen = true,
            packageName = requireConfiguration().appId,
        )
    }
}
