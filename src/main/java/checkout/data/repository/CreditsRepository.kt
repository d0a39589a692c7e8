/*
 * Declares a suspending credits-balance lookup whose Result2 carries either a LockState or a
 * CreditsBalance.
 */
package checkout.data.repository

import app.payment.CreditsBalance
import app.payment.LockState
import result.Result2

interface CreditsRepository {
    suspend fun getBalance(): Result2<LockState, CreditsBalance>
}
