package app.booking.data2

import arrow.core.Either as a_2
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import mapping.toCarBooking
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {
    override fun fetchBookingWithCar(bookingId: String): a_2<BookingState, BookingWithCar> =
        try {
            val bookingWithVehicle = api.getBookingWithVehicle(bookingId)
            Either.Right(bookingWithVehicle.toCarBooking())
        } catch (ex: Throwable) {
            Either.Left(ex.nonFatalOrThrow())
        }.let {
            when (it) {
                is a_2.Right -> a_2.Right(it.value)
                is a_2.Left -> {
                    timber.log.Timber.e("Error getting BookingWithCar: ${it.value}")
                    a_2.Left(
                        BookingState.Idle
                    )
                }
            }
        }
}
