package app.galnotec.data

import app.payment.CreditsBalance
import app.payment.LockState
import result.Result2

/**
 * The user's credits balance, from the backend.
 */
interface CreditsSource {
    fun getBalance(): Result2<LockState, CreditsBalance>
}
