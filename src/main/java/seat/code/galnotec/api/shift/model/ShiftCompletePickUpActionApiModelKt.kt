/*
 * Builds the pick-up completion command and sets its inherited id to the shift id, keeping
 * PICK_UP.
 */
@file:JvmName("ShiftCompletePickUpActionApiModelKt")

package seat.code.galnotec.api.shift.model

private const val PICK_UP = "PICK_UP"

fun getShiftCompletePickUpAction(shiftId: String): ShiftCompletePickUpActionApiModel {
    return ShiftCompletePickUpActionApiModel().apply {
        id = shiftId
    }
}
