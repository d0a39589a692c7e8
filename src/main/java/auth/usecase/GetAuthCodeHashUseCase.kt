/*
 * Fetches the stored auth code hash on the injected dispatcher, which is Dispatchers.Default
 * unless overridden, and returns the repository's result unchanged.
 */
package auth.usecase

import Ui.AuthRepository2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAuthCodeHashUseCase(
    private val authRepository: AuthRepository2,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke() = withContext(defaultDispatcher) {
        authRepository.getAuthCode()
    }
}
