package booking.activation

/**
 * Why a booking could not be activated: the backend codes 203 and 212, or anything else.
 */
sealed class BookingActivationError {
    object BookingAlreadyActive : BookingActivationError()
    object BookingNotAllowed : BookingActivationError()
    object BookingUnknownError : BookingActivationError()
}
