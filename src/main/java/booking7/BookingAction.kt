package booking7

/**
 * Sealed class representing the actions that can be performed on a booking.
 */
sealed class BookingAction {
    /**
     * Represents the default booking action.
     */
    object Default : BookingAction()
}
