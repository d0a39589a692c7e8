/*
 * Wraps a phone number in a tel: deep-link request.
 */
package app.deeplink

import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

/**
 * tel:{phone}
 */
val phoneCallLink: (phone: String) -> (scheme: String) -> DeepLinkRequest = { phone ->
    {
        val deepLinkUri = DeepLinkUri
            .parse("tel:$phone")

        // No package name is passed here, and the scheme argument is never used.
        DeepLinkRequest(
            uri = deepLinkUri
        )
    }
}
