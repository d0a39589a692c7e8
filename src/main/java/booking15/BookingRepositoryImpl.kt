/*
 * Delegates both calls to the booking14 data source with the same id and converts each result with
 * toResult2.
 */
package booking15

import booking14.BookingRepository as BookingDataSource
import result.toResult2

internal class BookingRepositoryImpl(private val dataSource: BookingDataSource) : BookingRepository {

    override fun getBooking(bookingId: String) = dataSource.getBooking(bookingId).toResult2()

    override fun cancel(bookingId: String) = dataSource.cancel(bookingId).toResult2()

}
