package auth.usecase

import app.model.SsoOutcome
import Ui.SessionManager
import kotlinx.coroutines.flow.StateFlow as J_2

class ObserveSessionUseCase2 ( private val sessionRepository: SessionManager) {
    /**
     * Returns the session manager's result unchanged, with no transformation.
     */
    fun observeSession(): J_2<SsoOutcome> = sessionRepository.observeSession()
}
