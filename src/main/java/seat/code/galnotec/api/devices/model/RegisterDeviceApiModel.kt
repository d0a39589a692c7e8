/*
 * Describes a JSON:API "devices" resource whose only attribute is the token, sent under "token".
 */
package seat.code.galnotec.api.devices.model

import json.ApiField
import jsonapi.JsonApiResource
import jsonapi.ResourceType

@ResourceType(type = "devices")
data class RegisterDeviceApiModel(
    @ApiField(
        name = "token"
    )
    val token: String = ""
) : JsonApiResource()
