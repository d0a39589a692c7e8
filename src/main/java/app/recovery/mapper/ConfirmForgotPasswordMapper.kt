/*
 * Copies the email, confirmation code and password one to one from the domain request into the API
 * body, with no checks or changes.
 */
package app.recovery.mapper

import passes.state.ConfirmForgotPassword
import seat.code.galnotec.api.auth.model.ForgottenPasswordConfirmationApiModel

object ConfirmForgotPasswordMapper {
    fun toApiModel(confirmForgotPassword: ConfirmForgotPassword): ForgottenPasswordConfirmationApiModel =
        ForgottenPasswordConfirmationApiModel(
            email = confirmForgotPassword.email,
            confirmationCode = confirmForgotPassword.confirmationCode,
            password = confirmForgotPassword.password,
        )
}
