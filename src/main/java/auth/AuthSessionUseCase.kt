package auth

import app.auth.repository.AuthDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.ErrorNoParamsUseCase

class AuthSessionUseCase(
  private val authDataRepository: AuthDataSource,
  defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ErrorNoParamsUseCase<AuthData?>(defaultDispatcher) {

  /**
   * Passes the repository's nullable result through unchanged, so callers must handle a null
   * AuthData.
   */
  override suspend fun execute(): AuthData? {
    return authDataRepository.getAuthData()
  }
}
