/*
 * Single sign-on failure kinds as singletons with no detail, so a when can cover all.
 */
package auth.sso

sealed class SsoError {
    object NoInternetError : SsoError()
    object InvalidCredentialsError : SsoError()
    object TimeoutError : SsoError()
    object ServerError : SsoError()
    object UnknownError : SsoError()
    object SignOutError : SsoError()
    object GenericError : SsoError()
}
