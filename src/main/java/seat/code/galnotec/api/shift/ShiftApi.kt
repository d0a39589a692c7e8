/*
 * Declares the shift operations the app calls: reading the current shift, creating one, acting on
 * steps and bookings, and pausing, resuming, delaying or finishing a shift by its id.
 */
package seat.code.galnotec.api.shift

import seat.code.galnotec.api.shift.model.ShiftApiModel

interface ShiftApi {

    fun getCurrent(): ShiftApiModel

    fun create(vehicleId: String, vehicleType: String)

    fun pickUpReadyAction(shiftId: String, stepId: String)

    fun cancelPickUpAction(shiftId: String, bookingId: String)

    fun completePickUpAction(shiftId: String, bookingId: String)

    fun completeDropOffAction(shiftId: String, bookingId: String)

    fun pause(shiftId: String)

    fun resume(shiftId: String)

    fun delay(shiftId: String, delayInMinutes: Int)

    fun finish(shiftId: String)
}
