package auth.usecase

import app.screen2.Size2
import arrow.core.Either
import Ui.SessionManager

class GetSessionIdUseCase(private val repository: SessionManager) {
        /**
         * A failure stays a Size2 left, and no fallback value is supplied.
         */
        fun getSessionId(): Either<Size2, String> = repository.getSessionToken()
}
