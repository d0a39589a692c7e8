package booking2

import result.Result2
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import app.booking.data2.BookingDataSource

class BookingRepositoryImpl(
    private val dataSource: BookingDataSource
) : BookingRepository {

    override fun fetchBooking(bookingId: String): Result2<BookingState, BookingWithCar> {
        // Delegates unchanged, so the data source's Result2, or any exception it throws, reaches
        // callers as is.
        return dataSource.fetchBookingWithCar(bookingId)
    }
}
