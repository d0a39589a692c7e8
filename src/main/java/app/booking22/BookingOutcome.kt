/*
 * Sealed outcome hierarchy whose one declared case is the singleton None.
 */
package app.booking22

sealed class BookingOutcome {
  object None : BookingOutcome()
}
