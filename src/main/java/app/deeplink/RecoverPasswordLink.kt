package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

val recoverPasswordLink: (email: String) -> (scheme: String) -> DeepLinkRequest = { email ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("recover-password")
            .addParam("email", URLEncoder.encode(email, StandardCharsets.UTF_8.name()))
            .build()

        DeepLinkRequest(
            uri = deepLinkUri,
            packageName = requireConfiguration().packageName
        )
    }
}
