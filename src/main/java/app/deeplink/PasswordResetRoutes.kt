package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

object PasswordResetRoutes {
    /**
     * The email is form-encoded before it is added. For example, "a+b" becomes "a%2Bb" and a space
     * becomes "+".
     */
    val route: (String) -> (String) -> DeepLinkRequest = { email ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("create-new-password")
                    .addParam("email", URLEncoder.encode(email, StandardCharsets.UTF_8.name()))
                    .build(),
                packageName = requireConfiguration().appId,
            )
        }
    }
}
