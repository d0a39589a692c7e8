/*
 * Loads the user's vouchers as the tariff list and converts the repository result into an Either
 * with RideState on the left.
 */
package app.usecase

import app.payment.RideState
import app.payment.Voucher
import arrow.core.Either
import result.toEither
import checkout.data.repository.VoucherRepository

class TariffListUseCase(
    private val repository: VoucherRepository,
) {
    suspend fun fetchTariffs(): Either<RideState, List<Voucher>> =
        repository.getUserVouchers().toEither()
}
