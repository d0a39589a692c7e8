/*
 * Declares a closed booking state hierarchy whose only case is Empty.
 */
package app.booking23

sealed class BookingState {
    object Empty : BookingState()

}
