/*
 * Builds a deep-link request for authority "qr-scan-trip" that lists a sign-in requisite from the
 * Kodein container and targets the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

/**
 * Each invocation looks up the requisite again when listOf reads the lazy delegate.
 */
val selveTixLink: (scheme: String) -> DeepLinkRequest = { scheme ->
    val deepLinkUri = DeepLinkUri
        .Builder()
        .setScheme(scheme)
        .setAuthority("qr-scan-trip")
        .build()

    val signInRequisite by di.instance<SignInRequisite>()

    DeepLinkRequest(
        uri = deepLinkUri,
        requisites = listOf(signInRequisite),
        packageName = requireConfiguration().packageName
    )
}
