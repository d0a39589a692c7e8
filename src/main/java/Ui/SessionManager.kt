package Ui

import app.model.LoginMethod
import app.model.Session
import app.model.SsoOutcome
import app.screen2.Size2 as Size
import kotlinx.coroutines.flow.StateFlow
import result.Result2 as Result

/*
* Abstracts session management tasks.
* */

interface SessionManager {
    /**
     * Retrieves the current session token.
     *
     * @return A success Result containing the session token, or a failure Result containing the appropriate error.
     */
    fun getSessionToken(): Result<Size, String>

    /**
     * Saves the given session.
     *
     * @param session The session to save.
     */
    fun saveSession(session: Session): Result<Size, Unit>

    /**
     * Retrieves the refresh token.
     *
     * @return The refresh token.
     */
    fun getRefreshToken(): Result<Size, String>

    /**
     * Sets the session type
     */
    fun setSessionType(sessionType: LoginMethod): Result<Size, Unit>

    /**
     * Clears the stored session
     */
    fun clearSession(): Result<Size, Unit>

    /**
     * Flow that keeps track of the success states of the sso
     */
    fun observeSession(): StateFlow<SsoOutcome>

    /**
     * Refreshes the current session.
     */
    fun refreshSession(): Result<Size, Unit>

    /**
     * Retrieves the current session type.
     *
     * @return The current session type.
     */
    fun getSessionType(): Result<Size, LoginMethod>
}
