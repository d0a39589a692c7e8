/*
 * JSON:API resource of type "virtual-key" carrying one token attribute, which defaults to an empty
 * string.
 */
package seat.code.galnotec.api.telematics.model

import json.JsonField
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "virtual-key")
data class TelematicsTokenApiModel(
    @JsonField(name = "token")
    val token: String = ""
) : JsonApiResource()
