package seat.code.galnotec.api.shift.model

import kg.g_2
import kg.p_2

@g_2(type = "resume-shift-commands")
class ResumeShiftApiModel : p_2()

/**
 * As with pause and finish, the shift id doubles as the command id.
 */
fun resumeShift(shiftId: String): ResumeShiftApiModel {
    return ResumeShiftApiModel().also { it.id = shiftId }
}
