package booking12

import app.booking19.Booking
import app.booking19.ReservationState
import result.Result2 as Outcome

/**
 * Implementation of [BookingRepository] that delegates to the data source.
 */
class BookingRepositoryImpl(private val dataSource: booking.data.BookingDataSource) :
    BookingRepository {

    /**
     * Returns the data source's outcome as is, including its failure state.
     */
    override fun getBooking(bookingId: String): Outcome<ReservationState, Booking> =
        dataSource.getBooking(bookingId)
}
