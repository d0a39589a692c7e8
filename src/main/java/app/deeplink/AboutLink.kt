/*
 * Builds a deep-link request whose URI has the caller's scheme and authority "about", addressed to
 * the package name from the app configuration.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val aboutLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("about")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        packageName = requireConfiguration().packageName
    )
}
