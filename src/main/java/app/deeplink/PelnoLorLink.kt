package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * /alternative-stations?stationId={vehicleId}
 */
val pelnoLorLink: (vehicleId: String) -> (scheme: String) -> DeepLinkRequest = { vehicleId ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("alternative-stations")
            .addParam("stationId", URLEncoder.encode(vehicleId, StandardCharsets.UTF_8.name()))
            .build()

        DeepLinkRequest(
            uri = deepLinkUri,
            packageName = requireConfiguration().packageName
        )
    }
}
