/*
 * Contract to fetch a voucher by code, with Voucher as the Left type and Unit as the Right.
 */
package app.voucher2

import arrow.core.Either
import voucher.model.Voucher

interface VoucherRepository {
    fun fetchVoucher(voucherCode: String): Either<Voucher, Unit>
}
