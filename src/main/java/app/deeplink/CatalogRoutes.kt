/*
 * Builds a deep link to the catalog screen for one station, taking the station first and the
 * scheme second. It also passes Intent.FLAG_ACTIVITY_CLEAR_TASK with the request.
 */
package app.deeplink

import android.content.Intent
import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object CatalogRoutes {
    val route: (String) -> (String) -> DeepLinkRequest = { stationId ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("catalog")
                    .addParam("catalogStationId", stationId)
                    .build(),
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK,
                packageName = requireConfiguration().appId,
            )
        }
    }
}
