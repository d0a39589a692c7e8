/*
 * Called on a scheme string, this builds a parameterless booking-dates-selector link aimed at the
 * configured package.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val bookingDatesSelector: String.() -> DeepLinkRequest = {
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(this)
            .setAuthority("booking-dates-selector")
            .build(),
        packageName = requireConfiguration().packageName,
    )
}
