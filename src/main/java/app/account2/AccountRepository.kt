/*
 * Declares account operations: confirm an email with its code, and send that confirmation code.
 */
package app.account2

import result.Result2
import app.orders.state.Outcome
import app.orders.state.PendingState

interface AccountRepository {
    fun confirmEmail(email: String, confirmationCode: String): Result2<PendingState, Unit>
    fun sendConfirmationCode(email: String): Result2<Outcome, Unit>
}
