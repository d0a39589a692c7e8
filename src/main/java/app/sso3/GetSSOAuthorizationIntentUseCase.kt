package app.sso3

import app.sso.SsoRepository
import app.sso2.AuthorizationRequestIntent
import app.sso2.SsoEvent
import app.sso2.SsoEvent.SsoEventCancelled
import app.sso2.SsoEvent.SsoEventFailed
import app.sso2.SsoMobileConfiguration
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase

class GetSSOAuthorizationIntentUseCase(
    private val ssoRepository: SsoRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase(defaultDispatcher) {

    override suspend fun run(): Either<SsoEvent, AuthorizationRequestIntent> {
        // Having no selected configuration counts as a cancellation rather than a failure, so
        // callers can react differently.
        val configuration = ssoRepository.getSelectedConfiguration()
            ?: return Either.Left(SsoEventCancelled)
        return when (val result = getAuthRequestIntent(configuration)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(SsoEventFailed)
        }
    }

    /**
     * Any repository error becomes SsoEventFailed, and the repository's own event is dropped.
     */
    private suspend fun getAuthRequestIntent(
        ssoMobileConfiguration: SsoMobileConfiguration
    ): Either<SsoEvent, AuthorizationRequestIntent> = when (
        val result = ssoRepository.getAuthorizationRequestIntent(ssoMobileConfiguration)
    ) {
        is Either.Right -> Either.Right(result.value)
        is Either.Left -> Either.Left(SsoEventFailed)
    }
}
