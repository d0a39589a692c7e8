/*
 * Called on a scheme string, this builds a parameterless sign-up link for the configured package,
 * with skipPendingCommand set to true.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val signUp: String.() -> DeepLinkRequest = {
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("sign-up")
            .build(),
        packageName = requireConfiguration().packageName,
        skipPendingCommand = true
    )
}
