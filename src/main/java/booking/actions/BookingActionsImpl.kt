/*
 * Implements BookingActions by delegating each call to BookingRepository and converting the result
 * with toResult2. fetchBooking maps to the repository's getBookingWithVehicle.
 */
package booking.actions

import app.booking.data5.BookingRepository
import result.toResult2

internal class BookingActionsImpl(private val dataSource: BookingRepository) : BookingActions {
    override fun fetchBooking(id: String) = dataSource.getBookingWithVehicle(id).toResult2()
    override fun pause(bookingId: String) = dataSource.pause(bookingId).toResult2()
    override fun resume(bookingId: String) = dataSource.resume(bookingId).toResult2()
}
