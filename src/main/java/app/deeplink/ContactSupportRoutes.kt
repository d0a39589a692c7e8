/*
 * Maps a URI scheme straight to a contact-support deep link with no query parameters, requisites
 * or flags, tagged with the configured app id.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object ContactSupportRoutes {
    val route: (String) -> DeepLinkRequest = { scheme ->
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(scheme)
                .setAuthority("contact-support")
                .build(),
            packageName = requireConfiguration().appId,
        )
    }
}
