/*
 * Called on a scheme string, this builds a parameterless service-hours link for the configured
 * package, passing no flags, requisites or skipPendingCommand.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val serviceHours: String.() -> DeepLinkRequest = {
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("service-hours")
            .build(),
        packageName = requireConfiguration().packageName,
    )
}
