/*
 * Declares fetching a booking by id and pausing or resuming one, each call returning a Result2
 * typed for that operation.
 */
package app.booking9

import booking8.BookingEvent
import booking8.BookingOutcome
import booking8.BookingStep
import booking8.BookingWithTalnoTor
import result.Result2

interface BookingService {

    fun getBooking(id: String): Result2<BookingOutcome, BookingWithTalnoTor>
    fun pause(bookingId: String): Result2<BookingStep, Unit>
    fun resume(bookingId: String): Result2<BookingEvent, Unit>
}
