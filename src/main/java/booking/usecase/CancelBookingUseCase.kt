package booking.usecase

import booking.vehicle.CancelBookingError
import result.Result2
import seat.code.galnotec.api.booking.BookingApi

/** Cancels a reserved booking through the backend's cancel command. */
class CancelBookingUseCase(private val api: BookingApi) {
    fun cancel(bookingId: String): Result2<CancelBookingError, Unit> =
        Result2.catch { api.cancel(bookingId) }.mapError { CancelBookingError(it) }
}
