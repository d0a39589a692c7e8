/*
 * A closed set of two connection outcomes: disconnected or failed.
 */
package app.booking.model3

sealed class ConnectionState {
    object Disconnected : ConnectionState()
    object Failed : ConnectionState()
}
