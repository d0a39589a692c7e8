/*
 * Creates deep links to the documents and documents-by-type authorities under the caller's scheme
 * and the configured share-action package. Both set skipPendingCommand, which most other links in
 * this package leave unset.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import document.DocumentRequestType

/**
 * The configuration is looked up each time the lambda runs, not when the value is defined.
 */
internal val documentsFactory: (String) -> DeepLinkRequest = { scheme ->
    DeepLinkRequest(
        uri = DeepLinkUri.Builder()
            .setScheme(scheme = scheme)
            .setAuthority("documents")
            .build(),
        skipPendingCommand = true,
        packageName = requireConfiguration().getShareActionPackageName(),
    )
}

/**
 * Curried: the type list and usage are bound first and the scheme later. The types are
 * comma-joined, so ["a","b"] becomes documentsType=a,b.
 */
internal val documentsByTypeFactory: (List<String>, DocumentRequestType) -> (String) -> DeepLinkRequest =
    { documentType, usage ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme = scheme)
                    .setAuthority("documents-by-type")
                    .addParam("documentsType", documentType.joinToString(","))
                    .addParam("usage", usage.name)
                    .build(),
                skipPendingCommand = true,
                packageName = requireConfiguration().getShareActionPackageName(),
            )
        }
    }
