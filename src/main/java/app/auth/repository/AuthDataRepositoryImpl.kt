/*
 * Reads the access token and ID token from session storage on an IO dispatcher and wraps them in
 * AuthData. Any non-fatal exception raised while reading is caught and reported as the single
 * AuthDataError value, so callers see either the credentials or that one error and never the
 * original exception.
 */
package app.auth.repository

import app.auth2.AuthData
import app.auth2.AuthDataError
import app.offline.SessionStorage
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Retrieves authentication credentials stored in [SessionStorage] */
class AuthDataRepositoryImpl(
  private val sessionPreferences: SessionStorage,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthDataSource {

  /** Load [AuthData] from [SessionStorage] */
  override suspend fun getAuthData(): Either<Any, AuthData> =
    withContext(ioDispatcher) {
      val result = try {
        // Retrieve the user-related information
        val accessToken = sessionPreferences.accessToken
        val idToken = sessionPreferences.idToken
        val authData = AuthData(accessToken, idToken)
        authData.right()
      } catch (throwable: Throwable) {
        // nonFatalOrThrow rethrows throwables that Arrow classifies as fatal, so only non-fatal
        // ones end up as a Left here.
        throwable.nonFatalOrThrow().left()
      }
      // Any non-fatal failure is reported as AuthDataError
      when (result) {
        is Either.Right -> Either.Right(result.value)
        is Either.Left -> Either.Left(AuthDataError)
      }
    }
}
