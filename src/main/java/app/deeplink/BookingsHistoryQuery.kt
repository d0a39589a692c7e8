/*
 * Turns a scheme into a deep link request for the bookings-history authority, with no parameters
 * or requisites and the package name read from configuration.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal object BookingsHistoryQuery : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("bookings-history")
            .build()
        return DeepLinkRequest(uri, packageName = requireConfiguration().packageName)
    }
}
