package booking.vehicle

/** Why a booking could not be cancelled: the backend call's failure. */
data class CancelBookingError(val cause: Throwable)
