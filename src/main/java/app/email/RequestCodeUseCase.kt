/*
 * Asks AccountRepository to send a confirmation code to an email address and returns the
 * repository's Result2 unchanged.
 */
package app.email

import app.account2.AccountRepository
import app.orders.state.Outcome
import result.Result2
import kotlin.Unit

class RequestCodeUseCase(
    private val repository: AccountRepository
) {

    operator fun invoke(email: String): Result2<Outcome, Unit> {
        return repository.sendConfirmationCode(email)
    }  // invoke

}  // class RequestCodeUseCase
