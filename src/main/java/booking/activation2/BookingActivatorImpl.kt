/*
 * Implements BookingActivator by handing each activation straight to BookingActivationDataSource,
 * which produces the success or error result.
 */
package booking.activation2

import bookingdata.BookingActivationDataSource
import bookingmodel.BookingActivationError
import result.Result2

class BookingActivatorImpl(
    private val dataSource: BookingActivationDataSource
) : BookingActivator {

    override fun activate(bookingId: String): Result2<BookingActivationError, Unit> {
        return dataSource.activate(bookingId)
    }
}
