package app.booking8

import booking7.Booking
import booking7.BookingOutcome
import booking7.ReservationStep
import booking7.UpdateBookingParams
import arrow.core.Either

interface BookingRepository {
    /**
     * Left holds a ReservationStep on failure and Unit on success.
     */
    fun update(
        bookingId: String,
        updateBookingParams: UpdateBookingParams
    ): Either<ReservationStep, Unit>
    fun getBooking(bookingId: String): Either<BookingOutcome, Booking>
}
