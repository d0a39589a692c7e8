/*
 * Splits pass storage by kind. Passes the user selected are keyed by service id and go through
 * ServicePassStore. Purchased passes come from PassesSource. Each method forwards its call
 * straight to one store, with no caching, mapping or dispatcher switch, so the caller's thread
 * does the work.
 */
package checkout.data.repository

import app.payment.PurchasedPass
import app.payment.ReceiptState
import app.payment.RefundState
import app.payment.SelectedPass
import app.galnotec.data.PassesSource
import app.galnotec.data.ServicePassStore
import result.Result2

/**
 * Repository that gets purchased passes remotely and stores the user's selected passes locally.
 */
class PassRepositoryImpl(
    private val remoteDataSource: app.galnotec.data.PassesSource,
    private val localDataSource: app.galnotec.data.ServicePassStore
) : PassRepository {

    override fun getPass(serviceId: String): Result2<RefundState, SelectedPass> {
        return localDataSource.getServicePass(serviceId)
    }

    /**
     * Returns Unit; the return only hands back removeServicePass's result.
     */
    override fun deletePass(serviceId: String) {
        return localDataSource.removeServicePass(serviceId)
    }

    override fun listPasses(): Result2<ReceiptState, List<PurchasedPass>> {
        return remoteDataSource.getPurchasedPasses()
    }

    override fun savePass(serviceId: String, pass: SelectedPass) {
        return localDataSource.saveServicePass(serviceId, pass)
    }

    /**
     * The id is passed unchanged to the remote source's getPurchasedPass.
     */
    override fun getPassById(id: String): Result2<ReceiptState, PurchasedPass> {
        return remoteDataSource.getPurchasedPass(id)
    }
}
