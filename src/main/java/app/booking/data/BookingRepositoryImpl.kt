/*
 * Implements BookingRepository by forwarding each call unchanged to DataSourceBookingRepository
 * and returning its Result2 as is.
 */
package app.booking.data

import app.booking.source.DataSourceBookingRepository
import app.booking4.Booking
import app.booking4.BookingState
import app.booking4.PassState
import result.Result2

/**
 * Internal, so code outside the module reaches it only through the BookingRepository interface.
 */
internal class BookingRepositoryImpl(
    private val dataSource: DataSourceBookingRepository
) : BookingRepository {
    override fun getBookingWithStation(bookingId: String): Result2<PassState, Booking> =
        dataSource.getBookingWithStation(bookingId)

    override fun cancel(bookingId: String): Result2<BookingState, Unit> =
        dataSource.cancel(bookingId)

}
