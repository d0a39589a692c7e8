package app.booking.data2

import arrow.core.Either as a_2
import B2.b_2
import B2.e_2
import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import mapping.toCarBooking
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {
    override fun fetchBookingWithCar(bookingId: String): a_2<BookingState, BookingWithCar> =
        try {
            val bookingWithVehicle = api.getBookingWithVehicle(bookingId)
            b_2.b(bookingWithVehicle.toCarBooking())
        } catch (ex: Throwable) {
            b_2.a(e_2.a(ex))
        }.let {
            when (it) {
                is a_2.c_2 -> a_2.c_2(it.d())
                is a_2.b_2 -> {
                    timber.log.Timber.c("Error getting BookingWithCar: ${it.d()}")
                    a_2.b_2(
                        BookingState.Idle
                    )
                }
            }
        }
}
