/*
 * Declares rating, cancelling and fetching a booking by its id, each returning an Arrow Either
 * whose left side is a booking5 state type.
 */
package booking4

import arrow.core.Either
import booking5.Booking
import booking5.CreditState
import booking5.PassState
import booking5.VoucherState

interface BookingRepository {

    fun sendBookingRating(bookingId: String, rate: Int, reason: String): Either<CreditState, Unit>
    fun cancel(bookingId: String): Either<PassState, Unit>
    fun getBooking(bookingId: String): Either<VoucherState, Booking>
}
