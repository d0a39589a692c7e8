package booking.contract

/** Why the bookings list could not be shown. */
sealed interface BookingsError {
    object Generic : BookingsError
}
