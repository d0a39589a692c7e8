/*
 * Sends a rating and an optional reason for the booking through the repository's sendBookingRating
 * and returns its CreditState result.
 */
package app.usecase2

import result.Result2
import booking.repository.BookingRepository
import booking5.CreditState

class CancelBookingUseCase(private val repository: BookingRepository)  {
    suspend operator fun invoke(bookingId: String, rate: Int, reason: String = ""): Result2<CreditState, Unit> {
       return repository.sendBookingRating(bookingId, rate, reason)
    }
}
