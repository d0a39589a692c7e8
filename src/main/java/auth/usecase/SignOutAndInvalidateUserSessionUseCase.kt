/*
 * Signs the user out according to the stored login method, then clears the local session. execute
 * reads the session type and either runs the default logout through SignOutUseCase or takes an SSO
 * path. When SSO sign-out is not local-only, ssoSignOut looks up the account's SSO type and picks
 * between a call with no redirect and a web-intent token request. Each Either from the SSO use
 * cases is mapped to Result2, with Left becoming Failure.
 */
package auth.usecase

import app.model.LoginMethod
import app.model.SignOutResponse
import app.model.SsoType
import Ui.SessionManager
import app.screen2.Mode
import arrow.core.Either
import result.Result2
import result.success

class SignOutAndInvalidateUserSessionUseCase(
    private val sessionRepository: SessionManager,
    private val signOutUseCase: SignOutUseCase,
    private val getSSOSignOutRequestWebIntentUseCase: SsoLoginUseCase,
    private val ssoSignOutWithoutRedirectUseCase: GetSsoAuthUseCase,
    private val getUsedSSOUseCase: SsoRefreshUseCase,
    private val invalidateUserSessionUseCase: InvalidateUserSessionUseCase,
) {

    /**
     * ssoOnlyLocal defaults to true, so callers that omit it never reach the remote SSO calls; an
     * SSO session then succeeds with an empty SignOutResponse.
     */
    suspend fun execute(
        ssoOnlyLocal: Boolean = true
    ): Result2<Mode, SignOutResponse> {

        val resultSessionType = sessionRepository.getSessionType()
        // If reading the session type fails, the result is Failure(Mode.Auto) and no sign-out is
        // attempted.
        val result: Result2<Mode, SignOutResponse> = when (resultSessionType) {
            is Result2.Success -> when (resultSessionType.value) {
                LoginMethod.DEFAULT -> {
                    // A Unit success is replaced by an empty SignOutResponse, while the logout
                    // error is passed through as is.
                    when (val s = signOutUseCase.signOut()) {
                        is Result2.Success -> Result2.Success(SignOutResponse())
                        is Result2.Failure -> Result2.Failure(s.error)
                    }
                }

                LoginMethod.SSO_OAUTH -> {
                    if (ssoOnlyLocal) {
                        success(SignOutResponse())
                    } else {
                        ssoSignOut()
                    }
                }
            }

            is Result2.Failure -> Result2.Failure(Mode.Auto)
        }

        // The local session is invalidated whatever the sign-out result was.
        invalidateUserSessionUseCase.invalidateSession()

        return result
    }

    private suspend fun ssoSignOut(): Result2<Mode, SignOutResponse> {
        val resultSso = getUsedSSOUseCase.getAccountStatus()
        when (resultSso) {
            is Either.Left -> {
                return Result2.Failure(resultSso.value)
            }

            is Either.Right -> {
                // A null account value takes the else branch, so it goes to the web-intent
                // request.
                return when (resultSso.value?.type) {
                    SsoType.GOOGLE -> ssoSignOutWithoutRedirect()
                    else -> ssoSignOutRequestWebIntent()
                }
            }
        }
    }

    private suspend fun ssoSignOutRequestWebIntent(): Result2<Mode, SignOutResponse> {
        // On Right, the fetched value is carried inside the SignOutResponse for the caller.
        return when (val sso = getSSOSignOutRequestWebIntentUseCase.fetchSsoToken()) {
            is Either.Left -> Result2.Failure(sso.value)
            is Either.Right -> Result2.Success(SignOutResponse(sso.value))
        }
    }

    private suspend fun ssoSignOutWithoutRedirect(): Result2<Mode, SignOutResponse> {
        // On Right, the returned value is dropped and an empty SignOutResponse is returned.
        return when (val sso = ssoSignOutWithoutRedirectUseCase.fetchSsoAuth()) {
            is Either.Left -> Result2.Failure(sso.value)
            is Either.Right -> Result2.Success(SignOutResponse())
        }
    }
}
