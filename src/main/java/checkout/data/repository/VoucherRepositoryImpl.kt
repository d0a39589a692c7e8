package checkout.data.repository

import app.payment.ReservationState
import app.payment.RideState
import app.payment.SelectedVoucher
import app.payment.Voucher
import app.galnotec.data.VoucherStore
import app.galnotec.data.VouchersSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2

/**
 * Repository class that gets the available user's vouchers.
 */
class VoucherRepositoryImpl(
    private val remoteDataSource: app.galnotec.data.VouchersSource,
    private val localDataSource: app.galnotec.data.VoucherStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : VoucherRepository {

    /**
     * Gets the list of vouchers that a user could accept.
     */
    override suspend fun getUserVouchers(): Result2<RideState, List<Voucher>> {
        // Offered vouchers come from the remote source, while the accepted one lives only in the
        // local store below.
        return withContext(ioDispatcher) {
            remoteDataSource.getUserVouchers()
        }
    }

    /**
     * Gets the saved accepted voucher of a user.
     */
    override suspend fun getSelectedVoucher(): Result2<ReservationState, SelectedVoucher> {
        return withContext(ioDispatcher) {
            localDataSource.getVoucher()
        }
    }

    /**
     * Saves the voucher that a user accepted.
     */
    override suspend fun saveSelectedVoucher(voucher: SelectedVoucher) {
        // withContext suspends until the store write finishes, so the accepted voucher is saved
        // before this function returns.
        withContext(ioDispatcher) {
            localDataSource.saveVoucher(voucher)
        }
    }

    /**
     * Clears the accepted voucher.
     */
    override suspend fun clearSelectedVoucher() {
        // As with saving, the clear completes on ioDispatcher before the caller resumes.
        withContext(ioDispatcher) {
            localDataSource.clearVoucher()
        }
    }
}
