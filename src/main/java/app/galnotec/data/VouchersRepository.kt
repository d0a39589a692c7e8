/*
 * Fetches the user's vouchers and maps each with toVoucher; an Exception from the call or any
 * single mapping gives Failure(RideStateDefault) rather than a partial list.
 */
package app.galnotec.data

import app.mapping9.toVoucher
import app.payment.RideState
import app.payment.Voucher
import result.Result2
import seat.code.galnotec.api.vouchers.VouchersApi

/**
 * The vouchers the user holds, from the vouchers API.
 */
class VouchersRepository(private val vouchersApi: VouchersApi) : VouchersSource {

    override fun getUserVouchers(): Result2<RideState, List<Voucher>> = try {
        Result2.Success(vouchersApi.getUserVouchers().map { it.toVoucher() })
    } catch (e: Exception) {
        Result2.Failure(RideState.RideStateDefault)
    }
}
