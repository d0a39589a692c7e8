package seat.code.galnotec.api.shift.model

import kg.g_2
import kg.p_2

@g_2(type = "pause-shift-commands")
class PauseShiftApiModel : p_2()

/**
 * Same pattern as finishShift: the command id is the shift id.
 */
fun pauseShift(shiftId: String): PauseShiftApiModel {
    return PauseShiftApiModel().also { it.id = shiftId }
}
