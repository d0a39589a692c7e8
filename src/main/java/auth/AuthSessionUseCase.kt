/*
 * Fetches auth data from the data source as a parameterless use case and converts the returned
 * value with toResult2.
 */
package auth

import app.auth.repository.AuthDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.auth2.AuthData
import result.Result2
import result.toResult2
import usecase.NoParamsUseCase

/**
 * The dispatcher defaults to Dispatchers.Default and is only handed to the NoParamsUseCase base
 * constructor.
 */
class AuthSessionUseCase(
  private val authDataRepository: AuthDataSource,
  defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : NoParamsUseCase<Any, AuthData>(defaultDispatcher) {

  override suspend fun execute(): Result2<Any, AuthData> {
    return authDataRepository.getAuthData().toResult2()
  }
}
