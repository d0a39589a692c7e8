/*
 * Implements the account operations by passing each call to the sign-up data source and converting
 * its return value with toResult2 into the Result2 type the interface declares.
 */
package app.account2

import result.Result2
import result.toResult2
import app.auth3.SignUpRepository
import app.orders.state.Outcome
import app.orders.state.PendingState

class AccountRepositoryImpl(
    private val dataSource: SignUpRepository,
) : AccountRepository {
    override fun confirmEmail(email: String, confirmationCode: String): Result2<PendingState, Unit> =
        dataSource.confirmSignUp(email = email, confirmationCode = confirmationCode).toResult2()

    override fun sendConfirmationCode(email: String): Result2<Outcome, Unit> =
        dataSource.sendSignUpConfirmationCode(email).toResult2()
}
