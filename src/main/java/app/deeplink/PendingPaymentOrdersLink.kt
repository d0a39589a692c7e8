/*
 * Turns a scheme into a deep-link request with no parameters for authority
 * "pending-payment-orders", with skipPendingCommand set to true and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val pendingPaymentOrdersLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("pending-payment-orders")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        skipPendingCommand = true,
        packageName = requireConfiguration().packageName
    )
}
