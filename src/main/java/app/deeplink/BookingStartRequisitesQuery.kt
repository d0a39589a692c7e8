/*
 * Builds the deep link request for the booking-start-requisites authority from a caller-supplied
 * scheme, without parameters or requisites, tagged with the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal object BookingStartRequisitesQuery : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("booking-start-requisites")
            .build()
        return DeepLinkRequest(uri, packageName = requireConfiguration().packageName)
    }
}
