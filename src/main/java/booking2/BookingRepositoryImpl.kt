package booking2

import result.Result2
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import app.booking.data2.BookingRepository as BookingDataSource

class BookingRepositoryImpl(
    private val dataSource: BookingDataSource
) : BookingRepository {

    override fun fetchBooking(bookingId: String): Result2<BookingState, BookingWithCar> {
        // Delegates to the data source; any exception it throws reaches callers as is.
        return dataSource.fetchBookingWithCar(bookingId).fold({ Result2.Failure(it) }, { Result2.Success(it) })
    }
}
