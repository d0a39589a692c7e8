/*
 * Turns a scheme into a deep-link request with authority "development" and no parameters; the
 * package name is read from configuration each time the lambda runs.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val developmentRequest = { scheme: String ->

    val uri = DeepLinkUri.Builder()
        .setScheme(scheme)
        .setAuthority("development")
        .build()
    DeepLinkRequest(
        uri = uri,
        packageName = requireConfiguration().packageName,
    )
}
