/*
 * For the given scheme, builds a deep-link request with no parameters for authority
 * "payment-method", addressed to the package named in the app configuration.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val paymentMethodLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("payment-method")
        .build()

    DeepLinkRequest(
        uri = deepLinkUri,
        packageName = requireConfiguration().packageName
    )
}
