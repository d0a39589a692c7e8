/*
 * Hashes a raw auth code and sends only the hash to the auth repository. Work runs on the injected
 * dispatcher, Default unless replaced. A hash failure stops before the repository is called and
 * yields Result.Failure(Placeholder). A repository outcome is returned as toResult2 converts it.
 */
package auth.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import Ui.AuthRepository2 as AuthRepository
import result.toResult2
import app.hash.HashGenerator
import app.screen2.Placeholder

class SetAuthCodeUseCase(
    private val authRepository: AuthRepository,
    private val createHashProvider: HashGenerator,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(code: String) = withContext(defaultDispatcher) {
        // Hashing errors are replaced by the generic failure
        val hashResult = when (val hashResponse = createHashProvider.hash(code).toResult2()) {
            is Result.Success -> Result.Success(hashResponse.value)
            is Result.Failure -> Result.Failure(Placeholder)
        }
        // The repository step runs only when hashing succeeded; otherwise the Placeholder failure
        // is returned.
        when (hashResult) {
            is Result.Success -> {
                val hash = hashResult.value
                authRepository.setAuthCode(hash).toResult2()
            }

            is Result.Failure -> hashResult
        }
    }
}
