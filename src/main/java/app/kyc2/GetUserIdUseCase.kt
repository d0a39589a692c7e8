/*
 * Loads the logged-in profile on an injectable dispatcher, defaulting to IO, and maps the result
 * to the profile's userId.
 */
package app.kyc2

import auth.usecase.GetLoggedInProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserIdUseCase(
    private val getProfileUseCase: GetLoggedInProfileUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getUserId() = withContext(ioDispatcher) {
        getProfileUseCase.getLoggedInProfile().map { it.userId }
    }
}
