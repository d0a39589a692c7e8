package app.domain.pass

import app.booking27.ReceiptState
import app.booking27.RefundStatus
import app.booking27.Voucher
import arrow.core.Either

/**
 * Booking voucher repository interface.
 */
interface BookingVoucherRepository {

    /**
     * Returns the current booking.
     */
    fun getCurrentBooking(): Either<RefundStatus, Voucher>

    /**
     * Clears the current booking.
     */
    fun clearCache()

    /**
     * Applies a voucher to a given booking.
     */
    fun applyVoucher(bookingId: String, voucherCode: String): Either<ReceiptState, Unit>
}
