package app.evvovex

import app.booking27.BookingState
import app.booking27.ReceiptState
import app.booking27.RefundStatus
import result.Result2
import result.toResult2
import result.failure
import result.success
import app.domain.pass.BookingVoucherRepository

/**
 * Resolves the booking's selected voucher, applies it to the booking and maps any failure to a
 * BookingState.
 */
class VoucherValidator(
    private val vouchersRepository: BookingVoucherRepository
) {
    private sealed class VoucherState {
        object NoneSelected : VoucherState()
        class Selected(val voucherCode: String) : VoucherState()
    }

    private sealed class ValidationResult {
        object NoVoucher : ValidationResult()
        class Validated(val voucherCode: String) : ValidationResult()
    }

    private fun loadVoucherState(): Result2<BookingState, VoucherState> {
        return when (val loaded = vouchersRepository.getCurrentBooking().toResult2()) {
            is Result2.Failure -> when (loaded.error){
                // A LoadFailed failure means no voucher is chosen, which is a normal outcome
                // rather than an error.
                RefundStatus.LoadFailed -> success(VoucherState.NoneSelected) // No voucher selected
                RefundStatus.RefundStatusB -> failure(BookingState.BookingStateF)
            }
            is Result2.Success -> success(VoucherState.Selected(loaded.value.code))
        }
    }

    private fun applyVoucher(
        bookingId: String,
        selectedVoucherState: VoucherState
    ): Result2<BookingState, ValidationResult> {
        return when (selectedVoucherState) {
            is VoucherState.Selected -> {
                val voucherCode = selectedVoucherState.voucherCode
                when (val applyResult = vouchersRepository.applyVoucher(bookingId, voucherCode).toResult2()) {
                    is Result2.Success -> Result2.Success(ValidationResult.Validated(voucherCode)) // Voucher validated
                    is Result2.Failure -> {
                        // Every error except Generic clears the repository cache
                        if (applyResult.error !is ReceiptState.Generic) {
                            // Generic also maps to BookingStateF, but it is the only error
                            // that leaves the cache untouched.
                            vouchersRepository.clearCache()
                        }
                        Result2.Failure(applyResult.error.toVoucherStatus())
                    }
                }
            }
            is VoucherState.NoneSelected -> success(ValidationResult.NoVoucher) // No voucher selected
        }
    }

    // Maps voucher application errors to booking errors
    private fun ReceiptState.toVoucherStatus(): BookingState {
        // This `when` has no else branch, so adding a ReceiptState value fails compilation until
        // it is mapped here. Generic and NotFound both become BookingStateF.
        return when (this) {
            ReceiptState.Generic -> BookingState.BookingStateF
            ReceiptState.Code223Or804 -> BookingState.BookingStateC
            ReceiptState.NotFound -> BookingState.BookingStateF
            ReceiptState.Code224Or801 -> BookingState.BookingStateD
            ReceiptState.Code225Or802 -> BookingState.BookingStateE
            ReceiptState.Code226Or803 -> BookingState.BookingStateG
            ReceiptState.ReceiptStateG -> BookingState.BookingStateH
        }
    }

    private fun toVoucherCode(validatedState: ValidationResult): String? = when (validatedState) {
        is ValidationResult.Validated -> validatedState.voucherCode
        ValidationResult.NoVoucher -> null
    }

    private fun resolveVoucher(bookingId: String): Result2<BookingState, ValidationResult> {
        // If loading fails, applyVoucher is never called, so the cache is not cleared on this
        // path.
        return when (val loaded = loadVoucherState()) {
            is Result2.Failure -> Result2.Failure(loaded.error)
            is Result2.Success -> applyVoucher(bookingId, loaded.value)
        }
    }

    /**
     * Validates a voucher for the given booking.
     * Returns the validated voucher code, null if no voucher is selected, or an error.
     */
    fun validateVoucher(bookingId: String): Result2<BookingState, String?> {
        // On failure, returns early with the error. Success with null means only that no voucher
        // was selected.
        val voucherCode = when (val resolved = resolveVoucher(bookingId)) {
            is Result2.Failure -> return Result2.Failure(resolved.error)
            is Result2.Success -> toVoucherCode(resolved.value)
        }

        return Result2.Success(voucherCode)
    }
}
