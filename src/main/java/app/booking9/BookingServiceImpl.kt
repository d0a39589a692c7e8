package app.booking9

import booking6.BookingRepository
import result.toResult2

/**
 * Forwards every call to the repository, its result as a Result2, with no caching or checks.
 */
class BookingServiceImpl(
    private val dataSource: BookingRepository
) : BookingService {

    override fun getBooking(id: String) = dataSource.getBookingWithTalnoTor(id).toResult2()

    override fun pause(bookingId: String) = dataSource.pause(bookingId).toResult2()

    override fun resume(bookingId: String) = dataSource.resume(bookingId).toResult2()
}
