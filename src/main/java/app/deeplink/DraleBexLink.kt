/*
 * Called on a scheme string, this builds a parameterless sign-in-chooser link for the configured
 * package, with skipPendingCommand set to true.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val draleBex: String.() -> DeepLinkRequest = {
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("sign-in-chooser")
            .build(),
        packageName = requireConfiguration().packageName,
        skipPendingCommand = true
    )
}
