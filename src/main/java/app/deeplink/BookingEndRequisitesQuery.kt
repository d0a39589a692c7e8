/*
 * Builds the deep link request for the booking-end-requisites authority from a caller-supplied
 * scheme, with no parameters or requisites and the configured package name.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal object BookingEndRequisitesQuery : (String) -> DeepLinkRequest {
    override fun invoke(scheme: String): DeepLinkRequest {
        val uri = DeepLinkUri.Builder()
            .setScheme(scheme)
            .setAuthority("booking-end-requisites")
            .build()
        return DeepLinkRequest(uri, packageName = requireConfiguration().packageName)
    }
}
