/*
 * Implements the sign-up repository over the auth API. Each call wraps its request in
 * Either.catch, so any thrown exception becomes a Left, and mapLeft turns that exception into the
 * interface's status type.
 */
package app.auth3

import app.error.AppException
import app.orders.state.Outcome
import app.orders.state.PendingState
import arrow.core.Either
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignUpConfirmationApiModel
import seat.code.galnotec.api.auth.model.SignUpConfirmationCodeApiModel

class SignUpRepositoryImpl(private val api: AuthApi): SignUpRepository {

	/**
	 * An error that is not an AppException gives a null code from the safe cast and falls to
	 * PendingState.Failed, as does any code not listed.
	 */
	override fun confirmSignUp(email: String, confirmationCode: String): Either<PendingState, Unit> = Either.catch {
		api.confirmSignUp(SignUpConfirmationApiModel(email, confirmationCode))
	}.mapLeft { error ->
		// Maps the backend error code to a confirmation error
		when ((error as? AppException)?.code) {
			"129" -> PendingState.Idle
			"130" -> PendingState.Loading
			"131" -> PendingState.Done
			else -> PendingState.Failed
		}
	}

	override fun sendSignUpConfirmationCode(email: String): Either<Outcome, Unit> = Either.catch {
		api.sendSignUpConfirmationCode(SignUpConfirmationCodeApiModel(email))
	}.mapLeft { error ->
		when {
			error is AppException && error.code == "110" -> Outcome.Failure
			else -> Outcome.Success
		}
	}
}
