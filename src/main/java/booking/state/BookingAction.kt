/*
 * MVI actions for booking: creating one from a vehicle group, station type, reservation window and
 * deposit flag, or dismissing it.
 */
package booking.state

import app.mobility.VehicleType2
import app.state.MviAction

sealed interface BookingAction : MviAction {
    data class CreateBooking(
        val vehicleGroupId: String,
        val stationType: VehicleType2,
        val reservationStart: Long,
        val reservationEnd: Long,
        val hasDeposit: Boolean,
    ) : BookingAction

    object DismissBooking : BookingAction
}
