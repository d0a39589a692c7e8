package app.booking9

import booking6.BookingRepository

/**
 * Forwards every call unchanged to the repository, with no caching or checks.
 */
class BookingServiceImpl(
    private val dataSource: BookingRepository
) : BookingService {

    override fun getBooking(id: String) = dataSource.getBookingWithTalnoTor(id)

    override fun pause(bookingId: String) = dataSource.pause(bookingId)

    override fun resume(bookingId: String) = dataSource.resume(bookingId)
}
