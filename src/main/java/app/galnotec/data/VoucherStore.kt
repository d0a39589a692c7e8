package app.galnotec.data

import app.payment.ReservationState
import app.payment.SelectedVoucher
import result.Result2

/**
 * The voucher the user accepted, kept on the device.
 */
interface VoucherStore {
    fun getVoucher(): Result2<ReservationState, SelectedVoucher>
    fun saveVoucher(voucher: SelectedVoucher)
    fun clearVoucher()
}
