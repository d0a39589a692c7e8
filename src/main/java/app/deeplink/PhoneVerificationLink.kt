package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

val phoneVerificationLink: (email: String, password: String, phone: String?, sendCodeOnLaunch: Boolean) -> (scheme: String) -> DeepLinkRequest = { email, password, phone, sendCodeOnLaunch ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("phone-verification")
            .addParam("email", URLEncoder.encode(email, StandardCharsets.UTF_8.name()))
            .addParam("pwd", URLEncoder.encode(password, StandardCharsets.UTF_8.name()))
            .addParam("phone", URLEncoder.encode(phone ?: "", StandardCharsets.UTF_8.name()))
            .addParam("sendCodeOnLaunch", sendCodeOnLaunch.toString())
            .build()

        DeepLinkRequest(
            uri = deepLinkUri,
            skipPendingCommand = true,
            packageName = requireConfiguration().packageName
        )
    }
}
