package app.analytics.events

/**
 * The constant name is sent verbatim as the reported failure.
 */
enum class StepFailure {
    CardValidationFailure,
    IdentityFailure,
    Success,
}
