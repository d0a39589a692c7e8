/*
 * Builds a navigation deep link to a coordinate pair, aimed at a fixed maps app package.
 */
package app.deeplink

import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal val directionsFactory: (Double, Double, TravelMode) -> (String) -> DeepLinkRequest =
    { latitude, longitude, mode ->
        {
            DeepLinkRequest(
                uri = DeepLinkUri.parse("google.navigation:q=$latitude,$longitude&mode=${mode.value}"),
                packageName = "com.google.android.apps.maps",
            )
        }
    }
