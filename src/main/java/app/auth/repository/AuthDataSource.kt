package app.auth.repository

import app.auth2.AuthData
import arrow.core.Either

/** Data source returning the stored authentication credentials */
interface AuthDataSource {
  /**
   * The error side is typed Any, so callers must type-check any Left.
   */
  suspend fun getAuthData(): Either<Any, AuthData>
}
