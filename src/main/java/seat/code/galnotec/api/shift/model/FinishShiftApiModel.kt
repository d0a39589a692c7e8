package seat.code.galnotec.api.shift.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "finish-shift-commands")
class FinishShiftApiModel : p_2()

/**
 * The command's own id carries the target shift's id, not a new one.
 */
fun finishShift(shiftId: String): FinishShiftApiModel {
    return FinishShiftApiModel().also { it.id = shiftId }
}
