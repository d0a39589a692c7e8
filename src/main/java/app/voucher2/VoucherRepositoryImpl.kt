/*
 * Passes voucher lookups to the injected data source and returns its Either result without mapping
 * or caching.
 */
package app.voucher2

import arrow.core.Either
import voucher.data.VoucherDataSource
import voucher.model.Voucher

class VoucherRepositoryImpl(
    private val dataSource: VoucherDataSource,
) : VoucherRepository {
    override fun fetchVoucher(voucherCode: String): Either<Voucher, Unit> {
        return dataSource.fetchVoucher(voucherCode)
    }
}
