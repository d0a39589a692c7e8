/*
 * Signs a user in and out through AuthApi, and replaces the Throwable on a failure with a Theme2
 * or Mode value. Each method first wraps the API call in a Result2<Throwable, …>, with thrown
 * errors passed through ErrorMapper.map. It then re-maps only the failure side, and successes pass
 * through unchanged.
 */
package app.data.repository

import app.error.AppException
import app.mapper2.AuthMapper
import app.model.Session
import app.screen2.Mode
import app.screen2.Theme2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignOutApiModel

internal class AuthRepositoryImpl2(private val authApi: AuthApi) : AuthRepository2 {

    override fun signIn(
        email: String,
        password: String
    ): Result2<Theme2, Session> {
        val attempt: Result2<Throwable, Session> = try {
            // The mapper gets the submitted email along with the API response, so the Session is
            // built from both.
            authApi
                .signIn(SignInApiModel(email, password))
                .let { AuthMapper.toAuthSession(it, email) }
                .success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> {
                val error = attempt.value
                // Only the AppException codes listed here get their own value. Codes are compared
                // as exact strings: "117" gives Theme2.Code117, while "0117" or "999" falls
                // through to Theme2.Green.
                val status = if (error is AppException) {
                    when (error.code) {
                        "103" -> Theme2.Code103
                        "104" -> Theme2.Code104
                        "117" -> Theme2.Code117
                        "128" -> Theme2.Code128
                        "131" -> Theme2.Code131
                        "137" -> Theme2.Code137
                        "2117" -> Theme2.Code2117
                        else -> Theme2.Green
                    }
                } else {
                    // A mapped error that is not an AppException also ends as Theme2.Green, so it
                    // cannot be told apart from an unlisted code.
                    Theme2.Green
                }
                Result2.Failure(status)
            }
        }
    }

    override fun signOut(): Result2<Mode, Unit> {
        // Sign-out returns no payload, and any failure becomes Mode.Auto, which drops the error
        // detail.
        val attempt: Result2<Throwable, Unit> = try {
            authApi.signOut(SignOutApiModel())
            Unit.success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> Result2.Failure(Mode.Auto)
        }
    }
}
