package checkout.data.repository

import app.payment.ReservationState
import app.payment.RideState
import app.payment.SelectedVoucher
import app.payment.Voucher
import result.Result2

/**
 * Repository class that gets the available user's vouchers.
 */
interface VoucherRepository {
    /**
     * Gets the list of vouchers that a user could accept.
     */
    suspend fun getUserVouchers(): Result2<RideState, List<Voucher>>

    /**
     * Gets the saved accepted voucher of a user.
     */
    suspend fun getSelectedVoucher(): Result2<ReservationState, SelectedVoucher>

    /**
     * Saves the voucher that a user accepted.
     */
    suspend fun saveSelectedVoucher(voucher: SelectedVoucher)

    /**
     * Clears the accepted voucher.
     */
    suspend fun clearSelectedVoucher()
}
