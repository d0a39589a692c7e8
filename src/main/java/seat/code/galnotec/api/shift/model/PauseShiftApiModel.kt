/*
 * Builds the JSON:API command that pauses a shift, reusing the shift id as the command's resource
 * id.
 */
package seat.code.galnotec.api.shift.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "pause-shift-commands")
class PauseShiftApiModel : Resource()

fun pauseShift(shiftId: String): PauseShiftApiModel {
    return PauseShiftApiModel().also { it.id = shiftId }
}
