package seat.signin.chooser

/**
 * The cases carry no data; callers can only tell which one occurred.
 */
sealed interface DraleBexResult {
    object Ok : DraleBexResult
    object Skipped : DraleBexResult
    object Cancelled : DraleBexResult
}
