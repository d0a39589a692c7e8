package auth.usecase

import app.screen2.Badge
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import Ui.SessionManager

class ValidateSessionUseCase(private val repository: SessionManager) {
        /**
         * Any left from clearSession collapses to Badge.Count, and the original error is dropped.
         */
        fun validateSession(): Either<Badge, Unit> {
            return when (repository.clearSession()) {
                is Either.Right -> Unit.right()
                is Either.Left -> Badge.Count.left()
            }
        }
    }
