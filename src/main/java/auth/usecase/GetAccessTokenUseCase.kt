package auth.usecase

import app.screen2.Size2
import arrow.core.Either
import Ui.SessionManager

class GetAccessTokenUseCase(private val repository: SessionManager) {
        /**
         * Errors from the session manager pass through unchanged as Size2.
         */
        fun getAccessToken(): Either<Size2, String> = repository.getRefreshToken()

}
