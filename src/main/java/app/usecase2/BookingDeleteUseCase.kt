/*
 * Passes the booking id to the repository's updateBookingOrderCommand and returns its result.
 */
package app.usecase2

import booking.repository.BookingRepository

class BookingDeleteUseCase(private val repository: BookingRepository) {
    suspend operator fun invoke(bookingId: String) =
        repository.updateBookingOrderCommand(bookingId)
}
