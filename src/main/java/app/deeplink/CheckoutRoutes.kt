/*
 * Builds the checkout deep link from a scheme alone, with no query parameters. Unlike the curried
 * routes it takes no other arguments. It always requires sign-in, through the SignInRequisite
 * resolved from the DI container.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di as DiContainer
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

object CheckoutRoutes {
    val route: (String) -> DeepLinkRequest = { scheme ->

        val signInRequisite: SignInRequisite by DiContainer.di.instance()

        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(scheme)
                .setAuthority("checkout")
                .build(),
            requisites = listOf(signInRequisite),
            packageName = requireConfiguration().appId,
        )
    }
}
