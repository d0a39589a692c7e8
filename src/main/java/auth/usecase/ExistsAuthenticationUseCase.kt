/*
 * Decides whether re-authentication applies. The result is true only when the feature flag is on,
 * the session validates and a non-blank auth code hash is stored.
 */
package auth.usecase

import app.config.requireFeatures
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExistsAuthenticationUseCase(
    private val getAuthCodeHashUseCase: GetAuthCodeHashUseCase,
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val isReAuthenticationEnabled: Boolean = requireFeatures().reAuthenticationEnabled,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,

    ) {
    /**
     * A lookup failure counts as having no code, not as an error.
     */
    private suspend fun existsAuthCode() = when (val authCodeHash = getAuthCodeHashUseCase()) {
        is Right -> authCodeHash.value.isNotBlank()
        is Left -> false
    }

    /**
     * The Nothing left type means the result can only be Right, and the work runs on the injected
     * dispatcher.
     */
    suspend fun exists(): Either<Nothing, Boolean> = withContext(defaultDispatcher) {
        either {
            val authCodeIsAvailable = existsAuthCode()
            val userIsLoggedIn = imLoggedInUseCase.validateSession().isRight()
            // Both lookups have already run by this point, even when the flag is off.
            isReAuthenticationEnabled && userIsLoggedIn && authCodeIsAvailable
        }
    }
}
