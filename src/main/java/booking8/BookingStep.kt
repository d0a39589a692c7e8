/*
 * Defines the booking steps, either pending or confirmed.
 */
package booking8

sealed class BookingStep {
    object Pending : BookingStep()
    object Confirmed : BookingStep()
}
