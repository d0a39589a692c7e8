/*
 * Passes the session manager's refresh token result straight through to callers, unchanged.
 */
package auth.usecase

import app.screen2.Size2
import result.Result2
import Ui.SessionManager

class GetAccessTokenUseCase(private val repository: SessionManager) {
        fun getAccessToken(): Result2<Size2, String> = repository.getRefreshToken()

}
