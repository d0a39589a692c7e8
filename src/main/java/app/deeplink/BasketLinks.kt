/*
 * Builds basket deep links in two steps: each value binds an id and returns a lambda that, when
 * run on a scheme string, builds a request with authority basket and a single id parameter. The
 * three values differ only in that parameter's key.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val basketPass: (String) -> (String.() -> DeepLinkRequest) = { basketPassId ->
    {
        // The package name is read from configuration each time the inner lambda runs, not when
        // the id is bound.
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(this)
                .setAuthority("basket")
                .addParam("basketPassId", basketPassId)
                .build(),
            packageName = requireConfiguration().packageName,
        )
    }
}

val basketPack: (String) -> (String.() -> DeepLinkRequest) = { basketPackId ->
    {
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(this)
                .setAuthority("basket")
                .addParam("basketPackId", basketPackId)
                .build(),
            packageName = requireConfiguration().packageName,
        )
    }
}

val basketSubscription: (String) -> (String.() -> DeepLinkRequest) = { basketSubscriptionId ->
    {
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(this)
                .setAuthority("basket")
                .addParam("basketSubscriptionId", basketSubscriptionId)
                .build(),
            packageName = requireConfiguration().packageName,
        )
    }
}
