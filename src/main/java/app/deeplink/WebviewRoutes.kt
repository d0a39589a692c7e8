package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object WebviewRoutes {
    /**
     * The builder encodes the url as UTF-8, so its own query characters stay inside the single
     * encodedUrl parameter.
     */
    val route: (String) -> (String) -> DeepLinkRequest = { url ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("webview")
                    .addParam("encodedUrl", url)
                    .build(),
                packageName = requireConfiguration().appId,
            )
        }
    }
}
