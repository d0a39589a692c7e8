/*
 * Declares non-suspending sign-in and sign-out that return Result2, plus suspending calls that
 * store and read an auth code as Either.
 */
package Ui

import app.model.Session
import app.screen2.Mode
import app.screen2.Selection
import app.screen2.Theme2
import arrow.core.Either
import result.Result2

interface AuthRepository2 {

    /**
     * Signs in using email and password.
     */
    fun login(email: String, password: String): Result2<Theme2, Session>

    /**
     * Signs out.
     */
    fun logout(): Result2<Mode, Unit>

    suspend fun setAuthCode(authCode: String): Either<Any, Unit>

    suspend fun getAuthCode(): Either<Selection, String>

}
