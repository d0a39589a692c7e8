/*
 * Fetches all purchased passes and maps each with toPass, and finds a single pass by searching
 * that full list, so each lookup by id costs a full fetch. An Exception from the call or any
 * mapping gives Failure(ReceiptStateDefault).
 */
package app.galnotec.data

import app.mapping9.toPass
import app.payment.PurchasedPass
import app.payment.ReceiptState
import result.Result2
import seat.code.galnotec.api.passes.PassesApi

/**
 * The user's purchased passes from the passes API; one pass is looked up among them by id.
 */
class PassesRepository(private val passesApi: PassesApi) : PassesSource {

    override fun getPurchasedPasses(): Result2<ReceiptState, List<PurchasedPass>> = try {
        Result2.Success(passesApi.getMyPasses().map { it.toPass() })
    } catch (e: Exception) {
        Result2.Failure(ReceiptState.ReceiptStateDefault)
    }

    /**
     * An unknown id and a failed fetch both give Failure(ReceiptStateDefault); if two passes share
     * an id, find returns the first in list order.
     */
    override fun getPurchasedPass(id: String): Result2<ReceiptState, PurchasedPass> =
        when (val passes = getPurchasedPasses()) {
            is Result2.Success -> passes.value.find { it.id == id }
                ?.let { Result2.Success(it) }
                ?: Result2.Failure(ReceiptState.ReceiptStateDefault)
            is Result2.Failure -> passes
        }
}
