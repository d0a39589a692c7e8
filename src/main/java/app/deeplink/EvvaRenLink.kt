/*
 * The outer call fixes a booking ID and vehicle type, and the function it returns takes a scheme
 * and builds a "parking-image" request with both as query parameters; the vehicle type is sent by
 * its enum constant name.
 */
package app.deeplink

import app.config.requireConfiguration
import app.mobility.VehicleType
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

/**
 * /parking-image?bookingId={bookingId}&vehicleType={vehicleType}
 */
val evvaRenLink: (bookingId: String, vehicleType: VehicleType) -> (scheme: String) -> DeepLinkRequest = { bookingId, vehicleType ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("parking-image")
            .addParam("bookingId", bookingId)
            .addParam("vehicleType", vehicleType.name)
            .build()

        // Configuration is read each time the inner function runs, not when the outer function is
        // called.
        DeepLinkRequest(
            uri = deepLinkUri,
            packageName = requireConfiguration().packageName
        )
    }
}
