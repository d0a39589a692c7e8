/*
 * Builds the cancel command and sets its inherited resource id to the shift id, keeping the
 * PICK_UP default.
 */
@file:JvmName("ShiftCancelPickUpActionApiModelKt")

package seat.code.galnotec.api.shift.model

private const val PICK_UP = "PICK_UP"

fun getShiftCancelPickUpAction(shiftId: String): ShiftCancelPickUpActionApiModel {
    return ShiftCancelPickUpActionApiModel().apply {
        id = shiftId
    }
}
