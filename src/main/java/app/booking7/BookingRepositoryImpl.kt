/*
 * Implements the booking7 repository by forwarding each call unchanged to an app.booking5
 * BookingRepository data source, so its results and errors pass straight through.
 */
package app.booking7

import result.Result2
import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import booking3.Status2

class BookingRepositoryImpl(
    private val dataSource: app.booking5.BookingRepository
) : app.booking7.BookingRepository {

    override fun loadBooking(bookingId: String): Result2<Status2, BookingWithMotorcycle> {
        // Loading maps to fetchBookingWithMotorcycle; pause and resume keep their names.
        return dataSource.fetchBookingWithMotorcycle(bookingId)
    }

    override fun pause(bookingId: String): Result2<Choice, Unit> {
        return dataSource.pause(bookingId)
    }

    override fun resume(bookingId: String): Result2<Mode, Unit> {
        return dataSource.resume(bookingId)
    }

}
