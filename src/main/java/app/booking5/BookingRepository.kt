/*
 * Contract for pausing, resuming and loading a booking with its motorcycle, each returning a typed
 * failure or a value.
 */
package app.booking5

import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import booking3.Status2
import result.Result2

interface BookingRepository {
  fun pause(bookingId: String): Result2<Choice, Unit>
  fun resume(bookingId: String): Result2<Mode, Unit>
  fun fetchBookingWithMotorcycle(bookingId: String): Result2<Status2, BookingWithMotorcycle>
}
