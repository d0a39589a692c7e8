package app.basket

import result.Result2
import app.purchase.Sentinel
import app.purchase.Voucher

internal interface VoucherRepository {
    /**
     * Takes no user id and returns every voucher of the user.
     */
    fun getUserVouchers(): Result2<Sentinel, List<Voucher>>
}
