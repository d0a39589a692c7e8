/*
 * Holds an access token and an ID token; either may be null.
 */
package app.auth2

data class AuthData(
    val accessToken: String?,
    val idToken: String?,
)
