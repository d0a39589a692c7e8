package app.booking8

import booking7.Booking
import booking7.BookingOutcome
import bookingmodel.UpdateBookingError
import booking7.UpdateBookingParams
import arrow.core.Either

interface BookingRepository {
    /**
     * Left holds an UpdateBookingError on failure and Unit on success.
     */
    fun update(
        bookingId: String,
        updateBookingParams: UpdateBookingParams
    ): Either<UpdateBookingError, Unit>
    fun getBooking(bookingId: String): Either<BookingOutcome, Booking>
}
