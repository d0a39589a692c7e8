/*
 * The outer call captures an email, and the function it returns builds a "recover-password"
 * deep-link request that carries it as the "email" query parameter.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val recoverPasswordLink: (email: String) -> (scheme: String) -> DeepLinkRequest = { email ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("recover-password")
            .addParam("email", email)
            .build()

        DeepLinkRequest(
            uri = deepLinkUri,
            packageName = requireConfiguration().packageName
        )
    }
}
