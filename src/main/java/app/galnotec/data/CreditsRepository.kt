/*
 * Reads the credits balance through the API and maps it with toCreditsBalance; an Exception from
 * either the call or the mapping becomes a Failure carrying LockStateDefault.
 */
package app.galnotec.data

import app.mapping9.toCreditsBalance
import app.payment.CreditsBalance
import app.payment.LockState
import result.Result2
import seat.code.galnotec.api.credits.CreditsApi

/**
 * The user's credits balance from the credits API.
 */
class CreditsRepository(private val creditsApi: CreditsApi) : CreditsSource {

    override fun getBalance(): Result2<LockState, CreditsBalance> = try {
        Result2.Success(creditsApi.balance.toCreditsBalance())
    } catch (e: Exception) {
        Result2.Failure(LockState.LockStateDefault)
    }
}
