/*
 * Builds a deep-link request for the given scheme with authority "profile", no query parameters
 * and the package name from configuration.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val profileLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("profile")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        packageName = requireConfiguration().packageName
    )
}
