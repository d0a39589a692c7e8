/*
 * Command resource of type complete-shift-action-commands whose type attribute defaults to PICK_UP
 * instead of DROP_OFF.
 */
package seat.code.galnotec.api.shift.model

import json.JsonName

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "complete-shift-action-commands")
data class ShiftCompletePickUpActionApiModel(
    @field:JsonName(name = "type") val actionType: String = "PICK_UP"
) : JsonApiResource()
