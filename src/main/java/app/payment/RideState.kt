/*
 * Sealed ride state whose one subtype is the default object.
 */
package app.payment

sealed class RideState {
    object RideStateDefault : RideState()
}
