/*
 * Builds the mandatory-app-update deep link with Intent.FLAG_ACTIVITY_CLEAR_TASK and no requisites
 * attached.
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
 * Unlike mainFactory, which lists MandatoryUpdateRequisite, this request passes no requisites list
 * to DeepLinkRequest.
 */
internal val mandatoryAppUpdateFactory: (String) -> DeepLinkRequest = { scheme ->
    // The delegate is set up but its value is never read
    val mandatoryAppUpdateRequisite: MandatoryUpdateRequisite by di.instance()
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("mandatory-app-update")
            .build(),
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK,
        packageName = requireConfiguration().getShareActionPackageName(),
    )
}
