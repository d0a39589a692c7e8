/*
 * Closed error type for credits, holding a single catch-all case.
 */
package app.credits3

sealed interface CreditsError {
    object Unknown : CreditsError
}
