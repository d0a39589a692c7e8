/*
 * Converts the session manager's clearSession result into an Arrow Either. Success yields Unit,
 * while any failure yields Badge.Count, dropping the failure's details.
 */
package auth.usecase

import app.screen2.Badge
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import result.Result2
import Ui.SessionManager

class ValidateSessionUseCase(private val repository: SessionManager) {
        fun validateSession(): Either<Badge, Unit> {
            return when (repository.clearSession()) {
                is Result2.Success -> Unit.right()
                is Result2.Failure -> Badge.Count.left()
            }
        }
    }
