/*
 * Builds the pick-up-stop-list deep link from a scheme with no parameters, attaching the
 * configured package name and a SignInRequisite that Kodein's instance() delegate resolves on its
 * first read, inside listOf.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di as appDi
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

internal object PickUpStopListQuery : (String) -> DeepLinkRequest {

    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("pick-up-stop-list")
            .build()
        val signInRequisite: SignInRequisite by appDi.instance()
        return DeepLinkRequest(uri, requisites = listOf(signInRequisite), packageName = requireConfiguration().packageName)
    }
}
