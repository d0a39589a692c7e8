/*
 * Declares the sign-up confirmation calls; each returns Right(Unit) on success or a Left status
 * value.
 */
package app.auth3

import app.orders.state.Outcome
import app.orders.state.PendingState
import arrow.core.Either

interface SignUpRepository {
	fun confirmSignUp(email: String, confirmationCode: String): Either<PendingState, Unit>
	fun sendSignUpConfirmationCode(email: String): Either<Outcome, Unit>
}
