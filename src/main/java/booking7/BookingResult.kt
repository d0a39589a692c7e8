package booking7

/**
 * Sealed class representing the result of a booking operation.
 */
sealed class BookingResult {
    /**
     * Represents the default booking result.
     */
    object Default : BookingResult()
}
