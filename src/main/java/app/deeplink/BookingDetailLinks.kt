/*
 * Builds booking-detail deep links from a booking id. The outer lambda binds the id, and the inner
 * one builds the request when run on a scheme string. The id is URL-encoded as UTF-8 before it is
 * added as a parameter.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

val bookingDetail: (String) -> (String.() -> DeepLinkRequest) = { bookingId ->
    {
        // URLEncoder form-encodes the id, so an id like a b&c is passed as a+b%26c and its &
        // cannot act as a parameter separator.
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(this)
                .setAuthority("booking-detail")
                .addParam(
                    "bookingId",
                    URLEncoder.encode(bookingId, StandardCharsets.UTF_8.name())
                )
                .build(),
            packageName = requireConfiguration().packageName,
        )
    }
}

/**
 * Same authority and id encoding as bookingDetail; the isEvvoVex=true parameter is the only
 * difference.
 */
val bookingFinish: (String) -> (String.() -> DeepLinkRequest) = { bookingId ->
    {
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(this)
                .setAuthority("booking-detail")
                .addParam("bookingId", URLEncoder.encode(bookingId, StandardCharsets.UTF_8.name()))
                .addParam("isEvvoVex", "true")
                .build(),
            packageName = requireConfiguration().packageName,
        )
    }
}
