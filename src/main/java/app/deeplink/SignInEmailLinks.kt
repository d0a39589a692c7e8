package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

/**
 * Same sign-in authority as signIn, with the email added as a parameter.
 */
val signInEmail: (String) -> (String.() -> DeepLinkRequest) = { email ->
    {
        DeepLinkRequest(
            uri = DeepLinkUri.Builder()
                .setScheme(this)
                .setAuthority("sign-in")
                .addParam("email", email)
                .build(),
            packageName = requireConfiguration().packageName,
            skipPendingCommand = true
        )
    }
}
