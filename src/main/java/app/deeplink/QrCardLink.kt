/*
 * Takes an optional card number, then a scheme, and builds a "qr-card" deep-link request that
 * lists a sign-in requisite.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

/**
 * /qr-card?cardNumber={cardNumber}
 */
val qrCardLink: (cardNumber: String?) -> (scheme: String) -> DeepLinkRequest = { cardNumber ->
    { scheme ->
        val signInRequisite by di.instance<SignInRequisite>()

        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("qr-card")
            .addParam("cardNumber", cardNumber ?: "")
            .build()

        // The Kodein delegate looks up SignInRequisite only when listOf reads it here, once per
        // invocation; a null card number has already been sent as an empty parameter.
        DeepLinkRequest(
            uri = deepLinkUri,
            requisites = listOf(signInRequisite),
            packageName = requireConfiguration().packageName
        )
    }
}
