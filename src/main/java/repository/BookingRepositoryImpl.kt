/*
 * Implements BookingRepository by forwarding each call to BookingDataSource on an injected
 * dispatcher, which is Dispatchers.IO by default.
 */
package repository

import app.booking.BookingDataSource
import booking7.Booking
import booking7.BookingOutcome
import booking7.ReservationStep
import booking7.UpdateBookingParams
import result.Result2 as DataResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passing a different dispatcher, such as a test one, changes where the data source calls run.
 */
class BookingRepositoryImpl(
    private val dataSource: BookingDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BookingRepository {
    override suspend fun getBooking(bookingId: String): DataResult<BookingOutcome, Booking> {
        // withContext suspends the caller until the data source returns, then hands its result
        // back unchanged.
        return withContext(ioDispatcher) {
            dataSource.getBooking(bookingId)
        }
    }

    override suspend fun updateBooking(bookingId: String, updateBookingParams: UpdateBookingParams): DataResult<ReservationStep, Unit> {
        return withContext(ioDispatcher) {
            dataSource.updateBooking(bookingId, updateBookingParams)
        }
    }
}
