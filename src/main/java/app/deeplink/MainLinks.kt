/*
 * Builds the main deep link. It sets Intent.FLAG_ACTIVITY_CLEAR_TASK and requires the
 * mandatory-update requisite from the Kodein container.
 */
package app.deeplink

import android.content.Intent
import app.config.requireConfiguration
import app.di21.di
import app.requisite.MandatoryUpdateRequisite
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import org.kodein.di.instance

/**
 * The mandatory-update requisite is the only one listed, so no sign-in requisite is attached to
 * this link.
 */
internal val mainFactory: (String) -> DeepLinkRequest = { scheme ->
    val mandatoryAppUpdateRequisite: MandatoryUpdateRequisite by di.instance()
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("main")
            .build(),
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK,
        packageName = requireConfiguration().getShareActionPackageName(),
        requisites = listOf(
            mandatoryAppUpdateRequisite,
        ),
    )
}
