/*
 * Closed outcome hierarchy whose only subtype is the singleton Nothing.
 */
package app.ticketing

sealed class SealedOutcome {
    object Nothing : SealedOutcome()
}
