/*
 * Supplies the current booking by reading it from BookingDataSource and converting the answer with
 * toResult2.
 */
package app.booking25

import seat.booking.data.BookingDataSource
import app.booking.model2.Booking
import app.booking.model2.BookingOutcome
import result.Result2
import result.toResult2

class BookingRepositoryImpl(
   private val bookingDataSource: BookingDataSource
) : BookingRepository {

    /**
     * A custom getter, so each read queries the data source again.
     */
    override val current: Result2<BookingOutcome, Booking>
        get() = bookingDataSource.getCurrent().toResult2()

}  // class BookingRepositoryImpl
