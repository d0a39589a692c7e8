package auth.usecase

import app.screen2.Theme2
import arrow.core.Either
import auth.error.LoginUseCaseError
import result.Result2

/**
 * The sign-in screen's login: signs in through [LoginUseCase2] (session saved, services refreshed)
 * and sorts the backend's error codes into [LoginUseCaseError]. The screen's second field is the password.
 */
class SignInUseCase(private val loginUseCase: LoginUseCase2) {

    fun login(userName: String?, projectCode: String?): Either<LoginUseCaseError, Unit> =
        when (val result = loginUseCase.login(userName.orEmpty(), projectCode.orEmpty())) {
            is Result2.Success -> Either.Right(Unit)
            is Result2.Failure -> Either.Left(
                when (result.value) {
                    // Wrong password, invalid or unknown e-mail, invalid password.
                    Theme2.Code103, Theme2.Code117, Theme2.Code128, Theme2.Code137 -> LoginUseCaseError.InvalidUser
                    // The account is not confirmed yet: the code is sent again on the verification screen.
                    Theme2.Code104 -> LoginUseCaseError.LoginRequired
                    // No answer or an answer without a known code.
                    Theme2.Green -> LoginUseCaseError.NetworkError
                    // The session could not be stored.
                    Theme2.Dark -> LoginUseCaseError.UnexpectedError
                    else -> LoginUseCaseError.LoginError
                }
            )
        }
}
