package booking12

import app.booking19.Booking
import app.booking19.ReservationState
import result.Result2 as Outcome

/**
 * Encapsulates data sources for bookings.
 */
interface BookingRepository {

    /**
     * Retrieves the booking information of the given reservation id.
     *
     * @param bookingId the id of the booking
     */
    fun getBooking(bookingId: String): Outcome<ReservationState, Booking>
}
