/*
 * Contract for signing in and out, with failures typed as Theme2 and Mode values.
 */
package app.data.repository

import app.model.Session
import app.screen2.Mode
import app.screen2.Theme2
import result.Result2

interface AuthRepository2 {

    fun signIn(email: String, password: String): Result2<Theme2, Session>

    fun signOut(): Result2<Mode, Unit>
}
