package app.galnotec.data

import app.payment.RideState
import app.payment.Voucher
import result.Result2

/**
 * The vouchers the user can apply, from the backend.
 */
interface VouchersSource {
    fun getUserVouchers(): Result2<RideState, List<Voucher>>
}
