/*
 * Builds the authorization request intent for the configuration returned by
 * getSelectedConfiguration, as a use case run on the given dispatcher, which is
 * Dispatchers.Default unless another is passed. execute delegates to run, which reads that
 * configuration and asks the repository for the intent. The resulting Either is converted to
 * Result2 for the base class.
 */
package app.sso3

import app.sso.SsoRepository
import app.model.SignOutData as AuthorizationRequestIntent
import app.sso2.SsoEvent
import app.sso2.SsoEvent.SsoEventCancelled
import app.sso2.SsoEvent.SsoEventFailed
import app.sso2.SSOMobileConfiguration as SsoMobileConfiguration
import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase
import result.Result2
import result.toEither
import result.toResult2

class GetSSOAuthorizationIntentUseCase(
    private val ssoRepository: SsoRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<SsoEvent, AuthorizationRequestIntent>(defaultDispatcher) {

    override suspend fun execute(): Result2<SsoEvent, AuthorizationRequestIntent> = run().toResult2()

    private suspend fun run(): Either<SsoEvent, AuthorizationRequestIntent> {
        // A missing configuration ends the flow early with SsoEventCancelled, which keeps it apart
        // from a failed intent request.
        val configuration = ssoRepository.getSelectedConfiguration()
            ?: return Either.Left(SsoEventCancelled)
        return when (val result = getAuthRequestIntent(configuration)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(SsoEventFailed)
        }
    }

    /**
     * The repository's result is converted with toEither, and any left value, whatever it held, is
     * replaced by SsoEventFailed.
     */
    private suspend fun getAuthRequestIntent(
        ssoMobileConfiguration: SsoMobileConfiguration
    ): Either<SsoEvent, AuthorizationRequestIntent> = when (
        val result = ssoRepository.getAuthorizationRequestIntent(ssoMobileConfiguration).toEither()
    ) {
        is Either.Right -> Either.Right(result.value)
        is Either.Left -> Either.Left(SsoEventFailed)
    }
}
