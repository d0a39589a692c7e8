package seat.code.galnotec.api.shift.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "pause-shift-commands")
class PauseShiftApiModel : p_2()

/**
 * Same pattern as finishShift: the command id is the shift id.
 */
fun pauseShift(shiftId: String): PauseShiftApiModel {
    return PauseShiftApiModel().also { it.id = shiftId }
}
