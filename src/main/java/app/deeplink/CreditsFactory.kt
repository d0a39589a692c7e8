/*
 * Builds, on each call, a deep-link request for the given scheme with authority "credits", no
 * query parameters and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val creditsRequest = { scheme: String ->

    val uri = DeepLinkUri.Builder()
        .setScheme(scheme)
        .setAuthority("credits")
        .build()

    DeepLinkRequest(
        uri = uri,
        packageName = requireConfiguration().packageName,
    )
}
