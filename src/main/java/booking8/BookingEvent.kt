/*
 * Defines the three singleton events a booking can report.
 */
package booking8

sealed class BookingEvent {
    object Opened : BookingEvent()
    object Closed : BookingEvent()
    object Cancelled : BookingEvent()
}
