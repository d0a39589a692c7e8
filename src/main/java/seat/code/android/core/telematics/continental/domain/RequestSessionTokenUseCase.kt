/*
 * Requests a session token from the repository and reduces a successful result to the token string
 * alone, so callers never see the rest of the repository's data.
 */
package seat.code.android.core.telematics.continental.domain

import result.Result2 as Result
import seat.code.android.core.telematics.continental.data.repository.SessionRepository
import seat.code.android.core.telematics.continental.domain.model.RequestSessionTokenError

internal class RequestSessionTokenUseCase constructor(
    private val sessionRepository: SessionRepository
) {

    fun execute(request: String): Result<RequestSessionTokenError, String> {

        // A Failure is returned unchanged with its RequestSessionTokenError. A Success is rebuilt
        // around only the token field.
        return when (val deviceDataResult = sessionRepository.requestToken(request)) {
            is Result.Failure -> deviceDataResult
            is Result.Success -> Result.Success(deviceDataResult.value.token)
        }
    }
}
