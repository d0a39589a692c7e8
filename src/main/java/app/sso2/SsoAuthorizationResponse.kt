/*
 * Wraps the AppAuth authorization response, which may be null.
 */
package app.sso2

import net.openid.appauth.AuthorizationResponse

data class SSOAuthorizationResponse(val authorizationResponse: AuthorizationResponse?)
