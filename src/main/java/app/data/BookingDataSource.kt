/*
 * Declares lookups of a booking by id, joined with its station or its vehicle, that fail with a
 * BookingState.
 */
package app.data

import app.booking23.BookingState
import app.booking23.BookingWithStation
import app.booking23.BookingWithVehicle
import result.Result2 as Result

interface BookingDataSource {
    fun getBookingWithStation(bookingId: String): Result<BookingState, BookingWithStation>

    fun getBookingWithVehicle(bookingId: String): Result<BookingState, BookingWithVehicle>
}
