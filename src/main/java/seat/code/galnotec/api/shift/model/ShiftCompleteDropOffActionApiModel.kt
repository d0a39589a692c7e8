/*
 * Command resource of JSON:API type complete-shift-action-commands whose type attribute defaults
 * to DROP_OFF.
 */
package seat.code.galnotec.api.shift.model

import json.JsonName

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "complete-shift-action-commands")
data class ShiftCompleteDropOffActionApiModel(
    @field:JsonName(name = "type") val actionType: String = "DROP_OFF"
) : JsonApiResource()
