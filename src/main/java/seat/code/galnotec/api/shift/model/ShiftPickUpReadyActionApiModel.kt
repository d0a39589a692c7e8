/*
 * Ready-shift-step command with no attributes. Its private constructor means instances come only
 * from newInstance, which sets the inherited id to the step id.
 */
package seat.code.galnotec.api.shift.model

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "ready-shift-step-commands")
class ShiftPickUpReadyActionApiModel private constructor() : JsonApiResource() {
    companion object {
        fun newInstance(stepId: String): ShiftPickUpReadyActionApiModel {
            return ShiftPickUpReadyActionApiModel().apply { id = stepId }
        }
    }
}
