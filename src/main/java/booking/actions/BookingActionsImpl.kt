package booking.actions

import app.booking.data5.BookingRepository

/**
 * Delegates every call straight to the repository without adding logic of its own.
 */
internal class BookingActionsImpl(private val dataSource: BookingRepository) : BookingActions {
    override fun fetchBooking(id: String) = dataSource.getBookingWithVehicle(id)
    override fun pause(bookingId: String) = dataSource.pause(bookingId)
    override fun resume(bookingId: String) = dataSource.resume(bookingId)
}
