/*
 * Exposes the session manager's session state flow, so callers can observe SSO outcomes as they
 * change.
 */
package auth.usecase

import app.model.SsoOutcome
import Ui.SessionManager
import kotlinx.coroutines.flow.StateFlow

class ObserveSessionUseCase2 ( private val sessionRepository: SessionManager) {
    fun observeSession(): StateFlow<SsoOutcome> = sessionRepository.observeSession()
}
