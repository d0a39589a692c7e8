package booking15

import app.booking.datasource.BookingDataSource

/**
 * Pass-through to the data source, so results come back unchanged with no caching or mapping.
 */
class BookingRepositoryImpl(private val dataSource: BookingDataSource) : BookingRepository {

    override fun getBooking(bookingId: String) = dataSource.getBooking(bookingId)

    override fun cancel(bookingId: String) = dataSource.cancel(bookingId)

}
