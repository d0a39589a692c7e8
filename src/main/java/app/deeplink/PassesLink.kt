/*
 * Maps a scheme to a deep-link request for authority "passes" with no query parameters, aimed at
 * the package name from configuration.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val passesLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("passes")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        packageName = requireConfiguration().packageName
    )
}
