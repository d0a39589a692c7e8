/*
 * Fetches the user's auth state under a time limit, wrapping the lookup's result in Result2 and
 * turning a timeout into a Carousel failure.
 */
package splash.domain.usecase

import result.Result2
import result.toResult2
import result.failure
import app.model.AuthState
import app.screen2.Layout2
import app.threading.UseCaseFactory
import auth.usecase.GetUserStateUseCase
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import logging.Logger as Logger2

class GetUserStateWithTimeOutUseCase(
    private val getUserStateUseCase: GetUserStateUseCase,
) {
    suspend fun getUserStateWithTimeOut(
        timeout: Long
    ): Result2<Layout2, AuthState> {
        return try {
            // Cancels the lookup once timeout milliseconds pass and throws
            // TimeoutCancellationException.
            withTimeout(timeout) {
                UseCaseFactory.runInScope {
                    getUserStateUseCase.execute().toResult2()
                }
            }
        } catch (e: TimeoutCancellationException) {
            Logger2.log("Timeout trying to get user profile state")
            failure(Layout2.Carousel)
        }
    }
}
