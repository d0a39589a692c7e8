/*
 * Sealed set of two view states: an empty screen and a ready one.
 */
package app.state4

sealed class ViewState {
    object Empty: ViewState()
    object Ready: ViewState()
}
