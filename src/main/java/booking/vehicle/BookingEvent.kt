package booking.vehicle

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed class BookingEvent {

    // The only booking event; carries no data
    object Updated : BookingEvent()
}
