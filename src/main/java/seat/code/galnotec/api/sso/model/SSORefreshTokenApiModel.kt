/*
 * Result of refreshToken; either token may be null, so callers check both.
 */
package seat.code.galnotec.api.sso.model

data class SSORefreshTokenApiModel(
    val accessToken: String?,
    val idToken: String?,
)
