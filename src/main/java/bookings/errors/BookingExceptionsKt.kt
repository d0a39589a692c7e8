/*
 * Turns a BookingState into a BookingListException by passing the state itself to the exception's
 * constructor.
 */
package bookings.errors

import booking.model.BookingState
import seat.code.emobility.bookingshistory.data.datasource.paging.exception.BookingListException

internal fun BookingState.createBookingListException(): BookingListException {
    return BookingListException(this)
}
