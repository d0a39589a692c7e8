/*
 * Reads one credits pack by id, failing with a SealedState.
 */
package app.basket

import result.Result2
import app.ticketing.CreditsPack
import app.ticketing.SealedState

internal interface PackRepository {
    fun getPack(packId: String): Result2<SealedState, CreditsPack?>
}
