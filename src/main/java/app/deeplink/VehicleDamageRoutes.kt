/*
 * Builds a full-screen deep link for a vehicle damage report, curried on a vehicle id and an
 * optional booking id before the scheme.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object VehicleDamageRoutes {
    /**
     * A null bookingId is still sent, as an empty string, so the bookingId key is always present
     * in the URI.
     */
    val route: (String, String?) -> (String) -> DeepLinkRequest = { vehicleId, bookingId ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("vehicle-damage-report")
                    .addParam("vehicleId", vehicleId)
                    .addParam("bookingId", bookingId ?: "")
                    .build(),
                isFullScreen = true,
                packageName = requireConfiguration().appId,
            )
        }
    }
}
