/*
 * Confirms an email address by passing the address and confirmation code to AccountRepository and
 * returning its Result2 unchanged.
 */
package app.email

import app.account2.AccountRepository
import app.orders.state.PendingState
import result.Result2
import kotlin.Unit

class ConfirmEmailUseCase(
    private val repository: AccountRepository
) {

    operator fun invoke(email: String, confirmationCode: String): Result2<PendingState, Unit> =
        repository.confirmEmail(email, confirmationCode)

}  // class ConfirmEmailUseCase
