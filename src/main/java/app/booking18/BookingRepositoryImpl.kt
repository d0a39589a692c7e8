/*
 * Implements booking lookups by passing the id straight to BookingDataSource and returning its
 * Result2 unchanged, so any failure state comes from the data source itself.
 */
package app.booking18

import result.Result2
import app.booking23.BookingState
import app.booking23.BookingWithStation
import app.booking23.BookingWithVehicle
import app.data.BookingDataSource

class BookingRepositoryImpl(
    private val dataSource: BookingDataSource,
) : BookingRepository {
    override fun getBookingWithStation(bookingId: String): Result2<BookingState, BookingWithStation> =
        dataSource.getBookingWithStation(bookingId)

    override fun getBookingWithVehicle(bookingId: String): Result2<BookingState, BookingWithVehicle> =
        dataSource.getBookingWithVehicle(bookingId)
}
