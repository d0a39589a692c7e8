/*
 * Builds the edit-profile deep link and attaches a sign-in requisite taken from the Kodein
 * container.
 */
package app.deeplink

import app.config.requireConfiguration
import app.di21.di
import app.requisite.SignInRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

internal val editProfileFactory: (String) -> DeepLinkRequest = { scheme ->
    val signInRequisite: SignInRequisite by di.instance()
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("edit-profile")
            .build(),
        requisites = listOf(signInRequisite),
        packageName = requireConfiguration().getShareActionPackageName(),
    )
}
