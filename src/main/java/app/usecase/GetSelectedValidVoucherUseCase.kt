/*
 * Returns the selected voucher only while it is unexpired; an expired voucher is cleared from
 * storage and reported as ReservationActive.
 */
package app.usecase

import app.payment.ReservationState
import app.payment.SelectedVoucher
import arrow.core.Either
import arrow.core.left
import arrow.core.right

class GetSelectedValidVoucherUseCase(
    private val getSelectedVoucherUseCase: GetSelectedVoucherUseCase,
    private val clearSelectedVoucherUseCase: ClearSelectedVoucherUseCase,
) {
    suspend operator fun invoke(): Either<ReservationState, SelectedVoucher> {
        val selectedVoucherResult = getSelectedVoucherUseCase()
        // A failed lookup passes its left value through unchanged, and nothing is cleared.
        if (selectedVoucherResult !is Either.Right) return selectedVoucherResult
        val validVoucher = selectedVoucherResult.value.takeIf { it.isNotExpired() } ?: run {
            clearSelectedVoucherUseCase.clear()
            null
        }
        // A null here always means the voucher had expired and was just cleared.
        return validVoucher?.let { validVoucher.right() } ?: ReservationState.ReservationActive.left()
    }
}
