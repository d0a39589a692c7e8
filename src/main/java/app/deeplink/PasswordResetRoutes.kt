package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

object PasswordResetRoutes {
    /**
     * The builder encodes the email. For example, "a+b" becomes "a%2Bb" and a space becomes "%20".
     */
    val route: (String) -> (String) -> DeepLinkRequest = { email ->
        { scheme ->
            DeepLinkRequest(
                uri = DeepLinkUri.Builder()
                    .setScheme(scheme)
                    .setAuthority("create-new-password")
                    .addParam("email", email)
                    .build(),
                packageName = requireConfiguration().appId,
            )
        }
    }
}
