/*
 * Client settings for one SSO provider: client ID, allowed scopes, authorize and logout URLs, type
 * and name.
 */
package app.sso2

import app.model.SsoProvider
import app.model.SsoType

data class SSOMobileConfiguration (
    val clientId: String,
    val allowedScopes: List<String>,
    val authorizeUrl: String,
    val logoutUrl: String,
    val type: SsoType,
    val name: SsoProvider,
)
