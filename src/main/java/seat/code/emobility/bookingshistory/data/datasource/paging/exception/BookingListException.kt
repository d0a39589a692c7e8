/*
 * Turns a booking state into an exception whose message is the state's string form.
 */
package seat.code.emobility.bookingshistory.data.datasource.paging.exception

import booking.model.BookingState

internal data class BookingListException(private val vehiclesError: BookingState) :
    Exception() {
    override val message: String
        get() = vehiclesError.toString()
}
