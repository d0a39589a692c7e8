/*
 * Builds a UsedSso from stored SSO strings by exact, case-sensitive matching of name and type. Any
 * other string, for example "google" in lower case, becomes UNKNOWN.
 */
package app.mapper

import app.model.SsoProvider
import app.model.SsoType
import app.model.UsedSso
import seat.code.galnotec.storage.model.UsedSSOStorage

fun UsedSSOStorage.toSsoAccount(): UsedSso {
    val ssoProvider = when (name) {
        "CUPRA" -> SsoProvider.CUPRA
        "SCANIA" -> SsoProvider.SCANIA
        "GOOGLE" -> SsoProvider.GOOGLE
        else -> SsoProvider.UNKNOWN
    }
    // The type is matched independently of the name, so any provider can pair with any type,
    // including UNKNOWN.
    val ssoType = when (type) {
        "CUPRA_ID" -> SsoType.CUPRA_ID
        "COGNITO" -> SsoType.COGNITO
        "GOOGLE" -> SsoType.GOOGLE
        else -> SsoType.UNKNOWN
    }

    return UsedSso(
        name = ssoProvider,
        type = ssoType
    )
}
