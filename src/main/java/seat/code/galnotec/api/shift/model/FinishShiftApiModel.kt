/*
 * Builds the JSON:API command that finishes a shift; its resource id is the shift's id.
 */
package seat.code.galnotec.api.shift.model

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "finish-shift-commands")
class FinishShiftApiModel : Resource()

fun finishShift(shiftId: String): FinishShiftApiModel {
    return FinishShiftApiModel().also { it.id = shiftId }
}
