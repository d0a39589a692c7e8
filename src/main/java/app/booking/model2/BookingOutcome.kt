/*
 * Closed set of eight singleton outcomes, so a when over BookingOutcome needs no else branch once
 * every object is covered.
 */
package app.booking.model2

sealed class  BookingOutcome {
    object  Success : BookingOutcome()
    object  Failure : BookingOutcome()
    object  Loading : BookingOutcome()
    object  Empty : BookingOutcome()
    object  Idle:  BookingOutcome()
    object Cancelled : BookingOutcome()
    object Rejected : BookingOutcome()
    object Completed : BookingOutcome()


}
