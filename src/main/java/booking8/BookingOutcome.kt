/*
 * Defines booking outcomes; the only case here is a failure.
 */
package booking8

sealed class BookingOutcome {
    object Failed : BookingOutcome()
}
