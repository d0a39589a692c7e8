/*
 * The outer call captures an identifier, and the function it returns takes a scheme and builds an
 * "alternative-stations" deep-link request that carries the identifier as a query parameter.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

/**
 * /alternative-stations?stationId={vehicleId}
 */
val pelnoLorLink: (vehicleId: String) -> (scheme: String) -> DeepLinkRequest = { vehicleId ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("alternative-stations")
            .addParam("stationId", vehicleId)
            .build()

        // The package name is read from configuration when the inner function runs.
        DeepLinkRequest(
            uri = deepLinkUri,
            packageName = requireConfiguration().packageName
        )
    }
}
