package booking.usecase

import app.booking9.BookingService
import booking8.BookingEvent
import booking8.BookingOutcome
import booking8.BookingStep
import booking8.BookingWithTalnoTor
import result.Result2

/** Loads a kick-scooter booking with its vehicle for the trip sheet. */
class BookingFetcher(private val service: BookingService) {
    fun fetchBooking(bookingId: String): Result2<BookingOutcome, BookingWithTalnoTor> = service.getBooking(bookingId)
}

/** Pauses a trip; a refusal comes as the booking's step. */
class BookingPauser(private val service: BookingService) {
    fun pauseBooking(bookingId: String): Result2<BookingStep, Unit> = service.pause(bookingId)
}

/** Resumes a paused trip; a refusal says whether the booking was closed or cancelled. */
class BookingResumer(private val service: BookingService) {
    fun resumeBooking(bookingId: String): Result2<BookingEvent, Unit> = service.resume(bookingId)
}
