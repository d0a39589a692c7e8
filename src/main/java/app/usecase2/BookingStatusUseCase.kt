/*
 * Fetches a booking by id from the repository, returning a Result2 that carries either a
 * VoucherState or the Booking.
 */
package app.usecase2

import result.Result2
import booking.repository.BookingRepository
import booking5.Booking
import booking5.VoucherState

class BookingStatusUseCase(private val repository : BookingRepository) {
    suspend operator fun invoke(id: String): Result2<VoucherState, Booking> = repository.getBooking(id)
}
