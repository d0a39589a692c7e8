/*
 * Plain immutable holder for a user id, an email and three token strings.
 */
package seat.code.galnotec.api.sso.model

data class CydaZaResponseApiModel(
    val userId: String,
    val email: String,
    val accessToken: String,
    val refreshToken: String,
    val idToken: String
)
