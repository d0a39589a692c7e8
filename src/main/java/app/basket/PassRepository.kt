/*
 * Reads one pass by id, failing with a SealedOutcome.
 */
package app.basket

import result.Result2
import app.ticketing.PassDataModel
import app.ticketing.SealedOutcome

internal interface PassRepository {
    fun getPassById(passId: String): Result2<SealedOutcome, PassDataModel?>
}
