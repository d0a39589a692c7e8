/*
 * Builds the owner-notifications deep link for a given scheme, with no requisites and the
 * configured share-action package.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

internal val ownerNotificationsFactory: (String) -> DeepLinkRequest = { scheme ->
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("owner-notifications")
            .build(),
        packageName = requireConfiguration().getShareActionPackageName(),
    )
}
