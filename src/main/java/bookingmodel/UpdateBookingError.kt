package bookingmodel

/**
 * Why the backend refused to update a booking; the edit form shows one error for each.
 */
sealed class UpdateBookingError {
    object NotFound : UpdateBookingError()

    object Forbidden : UpdateBookingError()

    object Conflict : UpdateBookingError()

    object Unavailable : UpdateBookingError()

    object Unknown : UpdateBookingError()
}
