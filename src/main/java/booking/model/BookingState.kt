/*
 * Booking states: two singleton objects, both Chargeable.
 */
package booking.model

import usecase.Chargeable

sealed class BookingState : Chargeable {
    object Unknown : BookingState()

    object Ended : BookingState()
}
