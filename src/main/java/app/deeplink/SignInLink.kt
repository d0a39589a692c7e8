/*
 * Called on a scheme string, this builds a parameterless sign-in link with skipPendingCommand set
 * to true; signInEmail reuses this authority.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val signIn: String.() -> DeepLinkRequest = {
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("sign-in")
            .build(),
        packageName = requireConfiguration().packageName,
        skipPendingCommand = true
    )
}
