/*
 * Declares lookups of a booking by id, joined with either its station or its vehicle.
 */
package app.booking18

import result.Result2
import app.booking23.BookingState
import app.booking23.BookingWithStation
import app.booking23.BookingWithVehicle

interface BookingRepository {
    fun getBookingWithStation(bookingId: String): Result2<BookingState, BookingWithStation>

    fun getBookingWithVehicle(bookingId: String): Result2<BookingState, BookingWithVehicle>
}
