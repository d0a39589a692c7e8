package auth.error

/** Why a sign-in with e-mail and password failed, as the sign-in screen tells them apart. */
sealed class LoginUseCaseError {
    object InvalidUser : LoginUseCaseError()
    object NetworkError : LoginUseCaseError()
    object ServerError : LoginUseCaseError()
    object LoginRequired : LoginUseCaseError()
    object LoginError : LoginUseCaseError()
    object UnexpectedError : LoginUseCaseError()
    object MaintenanceMode : LoginUseCaseError()
}
