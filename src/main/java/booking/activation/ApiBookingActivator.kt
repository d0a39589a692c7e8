/*
 * Activates a booking through the booking API and turns any failure into a BookingActivationError
 * after logging the exception, so callers only ever see Unit or one of three error values.
 */
package booking.activation

import app.error.AppException
import logging.Logger as Logger2
import result.Result2
import seat.code.galnotec.api.booking.BookingApi

class ApiBookingActivator(private val api: BookingApi) : BookingActivator {

    override fun activate(bookingId: String): Result2<BookingActivationError, Unit> {

        return Result2.resultFrom {
            api.activate(bookingId)

        }.mapFailure { exception ->
            Logger2.log("Error activating booking: $exception")
            // AppException code "203" gives BookingAlreadyActive and "212" gives
            // BookingNotAllowed; any other code, or any other exception type, gives
            // BookingUnknownError.
            when (exception) {
                is AppException -> if (exception.code == "203") {
                    BookingActivationError.BookingAlreadyActive
                } else if (exception.code == "212") {
                    BookingActivationError.BookingNotAllowed
                } else {
                    BookingActivationError.BookingUnknownError
                }

                else -> {
                    BookingActivationError.BookingUnknownError
                }
            }
        }
    }

}
