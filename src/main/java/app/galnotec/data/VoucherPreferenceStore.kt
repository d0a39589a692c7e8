package app.galnotec.data

import app.mapping9.toStoredVoucher
import app.mapping9.toVoucherStorage
import app.offline.SessionStorage
import app.payment.ReservationState
import app.payment.SelectedVoucher
import result.Result2

/**
 * The voucher the user accepted, kept in the session storage. None stored gives ReservationActive,
 * the same error GetSelectedValidVoucherUseCase gives when there is no valid voucher.
 */
class VoucherPreferenceStore(private val notifier: SessionStorage) : VoucherStore {

    override fun getVoucher(): Result2<ReservationState, SelectedVoucher> = try {
        Result2.Success(notifier.getVoucher().toStoredVoucher())
    } catch (e: Exception) {
        Result2.Failure(ReservationState.ReservationActive)
    }

    override fun saveVoucher(voucher: SelectedVoucher) = notifier.saveVoucher(voucher.toVoucherStorage())

    override fun clearVoucher() = notifier.clearVoucher()
}
