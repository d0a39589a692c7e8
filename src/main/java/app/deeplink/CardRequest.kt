/*
 * Holds an optional card number and, given a scheme, builds a card deep link that attaches a
 * SignInRequisite and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di as appDi
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

internal class CardRequest(
    private val cardNumber: String?,
) : (String) -> DeepLinkRequest {

    override fun invoke(scheme: String): DeepLinkRequest {
        val signInRequisite: SignInRequisite by appDi.instance()
        // A null cardNumber becomes an empty string, so the parameter key is always present.
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("card")
            .addParam("cardNumber", cardNumber ?: "")
            .build()
        return DeepLinkRequest(uri, requisites = listOf(signInRequisite), packageName = requireConfiguration().packageName)
    }
}
