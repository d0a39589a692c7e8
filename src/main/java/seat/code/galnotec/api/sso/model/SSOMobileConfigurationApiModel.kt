/*
 * Client settings passed to getAuthorizationRequestIntent when a sign-in intent is built.
 */
package seat.code.galnotec.api.sso.model

data class SSOMobileConfigurationApiModel(
    val clientId: String,
    val allowedScopes: List<String>,
    val authorizeUrl: String,
    val logoutUrl: String,
    val type: SSOTypeApiModel,
)
