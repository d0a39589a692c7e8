package checkout.data.repository

import app.payment.PurchasedPass
import app.payment.ReceiptState
import app.payment.RefundState
import app.payment.SelectedPass
import result.Result2

/**
 * Repository that gets and stores the user's passes.
 */
interface PassRepository {
    /**
     * Gets the pass saved by the user for a service.
     */
    fun getPass(serviceId : String) : Result2<RefundState, SelectedPass>

    /**
     * Deletes the pass saved by the user for a service.
     */
    fun deletePass(serviceId: String)

    /**
     * Gets all purchased passes.
     */
    fun listPasses() : Result2<ReceiptState, List<PurchasedPass>>

    /**
     * Saves a pass for a service.
     */
    fun savePass(serviceId: String, pass: SelectedPass)

    /**
     * Gets a specific purchased pass.
     */
    fun getPassById(id: String) : Result2<ReceiptState, PurchasedPass>
}
