/*
 * A closed set of polling states: idle, or failed.
 */
package app.booking.model3

sealed class PollingState {
    object Idle : PollingState()
    object Failed : PollingState()
}
