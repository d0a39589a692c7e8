package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object WebviewRoutes {
    /**
     * The url is encoded as UTF-8 so its own query characters stay inside the single encodedUrl
     * parameter.
     */
    val route: (String) -> (String) -> DeepLinkRequest = { url ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("webview")
                    .addParam("encodedUrl", URLEncoder.encode(url, StandardCharsets.UTF_8.name()))
                    .build(),
                packageName = requireConfiguration().appId,
            )
        }
    }
}
