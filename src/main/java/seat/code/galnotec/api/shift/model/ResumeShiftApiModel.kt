package seat.code.galnotec.api.shift.model

import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

@g_2(type = "resume-shift-commands")
class ResumeShiftApiModel : p_2()

/**
 * As with pause and finish, the shift id doubles as the command id.
 */
fun resumeShift(shiftId: String): ResumeShiftApiModel {
    return ResumeShiftApiModel().also { it.id = shiftId }
}
