/*
 * Holds an SSO user's id, email and tokens, and prints every field in toString.
 */
package app.session3

data class SsoSession(
    val userId: String,
    val email: String,
    val accessToken: String,
    val refreshToken: String,
    val idToken: String
) {
    override fun toString(): String =
        "SSOSession(userId=$userId, email=$email, accessToken=$accessToken, refreshToken=$refreshToken, idToken=$idToken)"
}
