/*
 * Declares a closed booking status with two singleton cases, Pending and Confirmed.
 */
package app.booking23

sealed class BookingStatus2 {
    object Pending : BookingStatus2()
    object Confirmed : BookingStatus2()
}
