/*
 * Treats the requisite as met when session validation, run in the background, returns Right. A
 * Left result returns false, and the query passes its string to draleBex.
 */
package app.requisite

import app.deeplink.draleBex
import app.threading.UseCaseFactory
import auth.usecase.ValidateSessionUseCase

class SignInRequisite(private val imLoggedInUseCase: ValidateSessionUseCase) : app.requisite.Requisite {
    override val query: (String) -> deeplink.DeepLinkRequest
        get() = { cid ->
            draleBex(cid)
        }

    override suspend fun isAccomplished(): Boolean {
        val userSession = UseCaseFactory.runInBackground { imLoggedInUseCase.validateSession() }
        return when (userSession) {
            is arrow.core.Either.Right -> true
            is arrow.core.Either.Left -> false
        }
    }

    companion object
}
