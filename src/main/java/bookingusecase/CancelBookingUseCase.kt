package bookingusecase

import booking15.BookingRepository

/** Cancels an on-demand ride's booking through the repository, whose result comes back unchanged. */
class CancelBookingUseCase(private val repository: BookingRepository) {
    fun cancelBooking(id: String) = repository.cancel(id)
}
