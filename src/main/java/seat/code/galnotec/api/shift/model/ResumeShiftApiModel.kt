/*
 * Builds the JSON:API command that resumes a paused shift, identified by the shift's id.
 */
package seat.code.galnotec.api.shift.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "resume-shift-commands")
class ResumeShiftApiModel : Resource()

fun resumeShift(shiftId: String): ResumeShiftApiModel {
    return ResumeShiftApiModel().also { it.id = shiftId }
}
