/*
 * Reads the stored selected voucher without checking expiry, returned as an Either whose left side
 * is a ReservationState.
 */
package app.usecase

import app.payment.ReservationState
import app.payment.SelectedVoucher
import arrow.core.Either
import result.toEither
import checkout.data.repository.VoucherRepository

class GetSelectedVoucherUseCase(private val repository: VoucherRepository) {
    suspend operator fun invoke(): Either<ReservationState, SelectedVoucher> = repository.getSelectedVoucher().toEither()
}
