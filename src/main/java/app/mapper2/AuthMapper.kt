/*
 * Builds a Session from a sign-in response and the caller's email; a null response id makes the
 * `!!` throw.
 */
package app.mapper2

import app.model.Session
import seat.code.galnotec.api.auth.model.SignInResponseApiModel

object AuthMapper {
    fun toAuthSession(
        response: SignInResponseApiModel,
        email: String,
    ): Session = Session(
        userId = response.id!!,
        email = email,
        accessToken = response.accessToken,
        refreshToken = response.refreshToken,
    )
}
