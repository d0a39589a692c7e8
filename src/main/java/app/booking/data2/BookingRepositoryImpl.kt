/*
 * Fetches a booking with its vehicle from BookingApi and maps it to BookingWithCar; any non-fatal
 * exception from the call or the mapping is logged and reported as BookingState.Idle.
 */
package app.booking.data2

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import mapping.toCarBooking
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {
    override fun fetchBookingWithCar(bookingId: String): Either<BookingState, BookingWithCar> =
        try {
            val bookingWithVehicle = api.getBookingWithVehicle(bookingId)
            Either.Right(bookingWithVehicle.toCarBooking())
        } catch (ex: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones become the Left.
            Either.Left(ex.nonFatalOrThrow())
        }.let {
            when (it) {
                is Either.Right -> Either.Right(it.value)
                is Either.Left -> {
                    // The exception text is logged at this point because callers receive only
                    // Idle, not the exception.
                    timber.log.Timber.e("Error getting BookingWithCar: ${it.value}")
                    Either.Left(
                        BookingState.Idle
                    )
                }
            }
        }
}
