package booking7

/**
 * Sealed class representing the outcome of a booking operation.
 */
sealed class BookingOutcome {
    /**
     * Represents the default booking outcome.
     */
    object BookingOutcomeDefault : BookingOutcome()
}
