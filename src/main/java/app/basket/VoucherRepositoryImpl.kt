/*
 * Fetches vouchers from VouchersApi and converts each one with toVoucher, returning the list in a
 * Result2; any failure becomes Sentinel.SentinelInstance.
 */
package app.basket

import result.Result2
import result.failure
import result.success
import app.mapping7.toVoucher
import app.purchase.Sentinel
import app.purchase.Voucher
import seat.code.galnotec.api.vouchers.VouchersApi
import result.ErrorMapper.map as mapError

internal class VoucherRepositoryImpl(
    private val voucherApi: VouchersApi
) : VoucherRepository {

    override fun getUserVouchers(): Result2<Sentinel, List<Voucher>> {
        val result = try {
            // All or nothing: if the request or the conversion of any single voucher throws, no
            // partial list is returned. An empty response gives a successful empty list.
            success(
                voucherApi.getUserVouchers().map { voucherDto ->
                    voucherDto.toVoucher()
                }
            )
        } catch (error: Throwable) {
            failure(mapError(error))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> Result2.Failure(Sentinel.SentinelInstance)
        }
    }
}
