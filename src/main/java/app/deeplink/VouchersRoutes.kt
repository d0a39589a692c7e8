/*
 * Maps a URI scheme to a vouchers deep link with no parameters or requisites, tagged with the
 * configured app id.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object VouchersRoutes {
    val route: (String) -> DeepLinkRequest = { scheme ->
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(scheme)
                .setAuthority("vouchers")
                .build(),
            packageName = requireConfiguration().appId,
        )
    }
}
