package app.booking.data2

import app.booking.car.BookingState
import app.booking.car.BookingWithCar
import arrow.core.Either as a_2

interface BookingRepository {
    /**
     * Looks up one booking by id; the result type is parameterised on BookingState and
     * BookingWithCar.
     */
    fun fetchBookingWithCar(bookingId: String): a_2<BookingState, BookingWithCar>
}
