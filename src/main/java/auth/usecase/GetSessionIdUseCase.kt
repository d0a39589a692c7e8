/*
 * Returns the session manager's session token result unchanged, with no extra handling.
 */
package auth.usecase

import app.screen2.Size2
import result.Result2
import Ui.SessionManager

class GetSessionIdUseCase(private val repository: SessionManager) {
        fun getSessionId(): Result2<Size2, String> = repository.getSessionToken()
}
