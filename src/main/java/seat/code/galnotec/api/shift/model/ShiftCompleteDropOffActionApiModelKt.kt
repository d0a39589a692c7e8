/*
 * Builds the drop-off completion command and sets its inherited id to the shift id, keeping
 * DROP_OFF.
 */
@file:JvmName("ShiftCompleteDropOffActionApiModelKt")

package seat.code.galnotec.api.shift.model

private const val DROP_OFF = "DROP_OFF"

fun getShiftCompleteDropOffAction(shiftId: String): ShiftCompleteDropOffActionApiModel {
    return ShiftCompleteDropOffActionApiModel().apply {
        id = shiftId
    }
}
