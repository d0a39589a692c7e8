/*
 * Looks up a booking by passing the id straight to the data source and returning its Either result
 * unchanged.
 */
package booking.repository2

import bookingdata.BookingDataSource

class BookingRepositoryImpl(bookingDataSource: BookingDataSource) : BookingRepository {

    private val dataSource: BookingDataSource

    init {
        dataSource = bookingDataSource
    }

    override fun getBooking(id: String) = dataSource.get(id)
}
