/*
 * Turns a scheme into an "sso-complete-account" deep-link request with no parameters,
 * skipPendingCommand set to true and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val ssoCompleteAccountLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("sso-complete-account")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        skipPendingCommand = true,
        packageName = requireConfiguration().packageName
    )
}
