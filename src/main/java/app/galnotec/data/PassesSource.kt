package app.galnotec.data

import app.payment.PurchasedPass
import app.payment.ReceiptState
import result.Result2

/**
 * The user's purchased passes, from the backend.
 */
interface PassesSource {
    fun getPurchasedPasses(): Result2<ReceiptState, List<PurchasedPass>>
    fun getPurchasedPass(id: String): Result2<ReceiptState, PurchasedPass>
}
