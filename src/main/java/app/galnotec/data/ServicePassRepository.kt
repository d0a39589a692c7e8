package app.galnotec.data

import app.mapping9.toPassInfo
import app.mapping9.toPassStorage
import app.offline.SessionStorage
import app.payment.RefundState
import app.payment.SelectedPass
import result.Result2

/**
 * The pass selected for each service, kept in the session storage.
 */
class ServicePassRepository(private val storage: SessionStorage) : ServicePassStore {

    /** A service with no stored pass gives a Failure (the storage throws NotFoundException). */
    override fun getServicePass(serviceId: String): Result2<RefundState, SelectedPass> = try {
        Result2.Success(storage.getPass(serviceId).toPassInfo())
    } catch (e: Exception) {
        Result2.Failure(RefundState.RefundStateDefault)
    }

    override fun removeServicePass(serviceId: String) = storage.removePass(serviceId)

    override fun saveServicePass(serviceId: String, pass: SelectedPass) =
        storage.savePass(serviceId, pass.toPassStorage())
}
