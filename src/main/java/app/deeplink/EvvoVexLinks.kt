/*
 * Builds the finish-booking deep link, gated by a sign-in requisite and a selected-service-entry
 * requisite, both drawn from the Kodein container.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.requisite.SelectedServiceEntryRequisite
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

/**
 * The selected-entry requisite is held under the name bookingEndRequisite. The requisites list
 * puts sign-in first and then that entry.
 */
internal val evvoVexFactory: (String) -> DeepLinkRequest = { scheme ->
    val bookingEndRequisite: SelectedServiceEntryRequisite by di.instance()
    val signInRequisite: SignInRequisite by di.instance()
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("finish-booking")
            .build(),
        packageName = requireConfiguration().getShareActionPackageName(),
        requisites = listOf(
            signInRequisite,
            bookingEndRequisite,
        ),
    )
}
