/*
 * The outer call captures an email, a password, an optional phone number and a launch flag; the
 * inner function builds a "phone-verification" request for a scheme, with skipPendingCommand set
 * to true.
 */
package app.deeplink

import app.config.requireConfiguration
import deeplink.DeepLinkRequest
import deeplink.DeepLinkUri

val phoneVerificationLink: (email: String, password: String, phone: String?, sendCodeOnLaunch: Boolean) -> (scheme: String) -> DeepLinkRequest = { email, password, phone, sendCodeOnLaunch ->
    { scheme ->
        val deepLinkUri = DeepLinkUri
            .Builder()
            .setScheme(scheme)
            .setAuthority("phone-verification")
            .addParam("email", email)
            .addParam("pwd", password)
            .addParam("phone", phone ?: "")
            .addParam("sendCodeOnLaunch", sendCodeOnLaunch.toString())
            .build()

        // By this point a null phone number has become an empty "phone" parameter, and the flag
        // has become the text "true" or "false".
        DeepLinkRequest(
            uri = deepLinkUri,
            skipPendingCommand = true,
            packageName = requireConfiguration().packageName
        )
    }
}
