/*
 * Resource of JSON:API type shift-delay holding a delayInMinutes count, with a constructor default
 * of 0.
 */
package seat.code.galnotec.api.shift.model

import json.JsonName

import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "shift-delay")
data class ShiftDelayApiModel(
        @field:JsonName(name = "delayInMinutes") val delayInMinutes: Int = 0
) : JsonApiResource()
