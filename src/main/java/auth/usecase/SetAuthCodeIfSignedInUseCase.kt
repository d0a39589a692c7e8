/*
 * Sets an auth code only when the current session validates. The check and the delegated call run
 * on the injected dispatcher, IO by default, and a failed check never reaches SetAuthCodeUseCase.
 */
package auth.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import arrow.core.Either
import result.failure
import app.screen2.Placeholder

class SetAuthCodeIfSignedInUseCase(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val setAuthCodeUseCase: SetAuthCodeUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * The result is whatever SetAuthCodeUseCase returns, or failure(Placeholder).
     */
    suspend operator fun invoke(code: String) = withContext(ioDispatcher) {
        when (imLoggedInUseCase.validateSession()) {
            is Either.Right -> setAuthCodeUseCase(code)
            // Any session error is reported as the same generic failure
            is Either.Left -> failure(Placeholder)
        }
    }
}
