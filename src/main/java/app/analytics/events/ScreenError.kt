package app.analytics.events

/**
 * The constant name is sent verbatim as the reported error.
 */
enum class ScreenError {
    CardValidationFailure,
    IdentityFailure,
    Success,
}
