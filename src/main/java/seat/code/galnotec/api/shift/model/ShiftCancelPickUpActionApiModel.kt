/*
 * Command resource of JSON:API type cancel-shift-action-commands whose type attribute defaults to
 * PICK_UP.
 */
package seat.code.galnotec.api.shift.model

import json.JsonName

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "cancel-shift-action-commands")
data class ShiftCancelPickUpActionApiModel(
    @field:JsonName(name = "type") val actionType: String = "PICK_UP"
) : JsonApiResource()
