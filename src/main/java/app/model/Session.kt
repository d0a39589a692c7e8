/*
 * Immutable session record pairing user identity with access and refresh tokens.
 */
package app.model

data class Session(
    val userId: String,
    val email: String,
    val accessToken: String,
    val refreshToken: String
)
