/*
 * Builds the main-menu deep link for a given scheme, with no requisites and the configured
 * share-action package.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal val mainMenuFactory: (String) -> DeepLinkRequest = { scheme ->
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("main-menu")
            .build(),
        packageName = requireConfiguration().getShareActionPackageName(),
    )
}
