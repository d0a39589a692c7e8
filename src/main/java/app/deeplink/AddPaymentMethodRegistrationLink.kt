/*
 * Turns a scheme into a deep-link request for authority "payment-add-method-registration", with
 * skipPendingCommand set to true and the configured package name as the target.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val addPaymentMethodRegistrationLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("payment-add-method-registration")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        skipPendingCommand = true,
        packageName = requireConfiguration().packageName
    )
}
