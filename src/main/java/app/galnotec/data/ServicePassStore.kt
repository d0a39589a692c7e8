package app.galnotec.data

import app.payment.RefundState
import app.payment.SelectedPass
import result.Result2

/**
 * The pass the user selected for each service, kept on the device.
 */
interface ServicePassStore {
    fun getServicePass(serviceId: String): Result2<RefundState, SelectedPass>
    fun removeServicePass(serviceId: String)
    fun saveServicePass(serviceId: String, pass: SelectedPass)
}
