/*
 * Declares how a booking is loaded, paused and resumed by id, each returning a Result2 with its
 * own error type.
 */
package app.booking7

import result.Result2
import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import booking3.Status2

interface BookingRepository {

    fun loadBooking(bookingId: String): Result2<Status2, BookingWithMotorcycle>

    fun pause(bookingId: String): Result2<Choice, Unit>

    fun resume(bookingId: String): Result2<Mode, Unit>

}
