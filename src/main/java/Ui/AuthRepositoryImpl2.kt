/*
 * Implements AuthRepository2 by passing login and logout straight to the data-layer repository.
 * The auth code is written and read through SessionStorage on the injected dispatcher, which is IO
 * unless another is given. Storage errors are returned as Left values instead of being thrown.
 */
package Ui

import app.model.Session
import app.offline.SessionStorage
import app.screen2.Divider
import app.screen2.Mode
import app.screen2.Selection
import app.screen2.Theme2
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepositoryImpl2 (
    private val dataSource: app.data.repository.AuthRepository2,
    private val sessionPreferences: SessionStorage,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AuthRepository2 {

    override fun login(email: String, password: String): Result2<Theme2, Session> =
        dataSource.signIn(email, password)

    override fun logout(): Result2<Mode, Unit> =
        dataSource.signOut()

    /**
     * withContext moves the storage write onto ioDispatcher, so the caller's thread does not run
     * it.
     */
    override suspend fun setAuthCode(authCode: String): Either<Any, Unit> =
        withContext(ioDispatcher) {
            try {
                sessionPreferences.saveReAuthCode(authCode)
                Either.Right(Unit)
            } catch (t: Throwable) {
                // Fatal errors and cancellation are rethrown, everything else becomes a failure.
                t.nonFatalOrThrow()
                // Divider is the single failure value for any non-fatal error while saving.
                Either.Left(Divider)
            }
        }


    override suspend fun getAuthCode(): Either<Selection, String> = withContext(ioDispatcher) {
            try {
                // A missing code gives Left(Selection.Single), and an Exception thrown while
                // reading gives Left(Selection.Multiple), so callers can tell an empty store from
                // a failed read.
                val authCode = sessionPreferences.reAuthCode
                when {
                    authCode == null -> {
                        Either.Left(Selection.Single)
                    }
                    else -> {
                        Either.Right(authCode)
                    }
                }
            } catch (e: Exception) {
                Either.Left(Selection.Multiple)
            }
        }

}
