/*
 * Completes an SSO sign-in by exchanging the authorization response for a session, storing that
 * session, then setting the session type and refreshing user services. execute chains both steps
 * in an either block, so a failed token exchange stops before any save is tried. The onRight
 * follow-up runs only when both steps succeed, and the Either is turned back into a Result2 for
 * callers.
 */
package app.sso3

import app.model.LoginMethod
import app.model.Session
import Ui.SessionManager
import Ui.UserServiceRepository
import app.screen2.Theme2
import app.sso.SsoRepository
import app.sso2.SSOAuthorizationResponse as SsoAuthorizationResponse
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorParamsUseCase
import result.Result2
import result.toEither
import result.toResult2

class CydaZaUseCase(
    private val ssoRepository: SsoRepository,
    private val sessionRepository: SessionManager,
    private val serviceRepository: UserServiceRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ErrorParamsUseCase<CydaZaUseCase.Params, Theme2>(defaultDispatcher) {

    /**
     * Turns the repository's Result2 into Either so its Theme2 failure can be bound inside
     * execute's either block.
     */
    private suspend fun exchangeAuthorization(ssoAuthorizationResponse: SsoAuthorizationResponse): Either<Theme2, Session> {
        return ssoRepository.requestTokens(ssoAuthorizationResponse).toEither()
    }

    // Any failure while storing the session is reported as a single sign-in error
    private fun mapSessionResult(session: Session): Either<Theme2, Unit> = when (val result = sessionRepository.saveSession(session)) {
        is Result2.Success -> Either.Right(result.value)
        is Result2.Failure -> Either.Left(Theme2.SessionNotStored)
    }

    override suspend fun execute(params: Params): Result2<Theme2, Unit> = either {
        val session = exchangeAuthorization(params.ssoAuthorizationResponse).bind()

        // Binding here makes a storage failure the block's Left, which skips the onRight follow-up
        // below.
        mapSessionResult(session).bind()
    }.onRight {
        // Now session is stored set validation type
        sessionRepository.setSessionType(LoginMethod.SSO_OAUTH)

        // After the session has been stored refresh user services
        serviceRepository.refreshUserServices()
    }.toResult2()

    data class Params(val ssoAuthorizationResponse: SsoAuthorizationResponse) : ErrorParamsUseCase.Params()
}
