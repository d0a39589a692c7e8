/*
 * Wraps the AppAuth authorization response passed to requestTokens; it may be null.
 */
package seat.code.galnotec.api.sso.model

import net.openid.appauth.AuthorizationResponse

data class SSOAuthorizationResponseApiModel(
    val authorizationResponse: AuthorizationResponse?,
)
