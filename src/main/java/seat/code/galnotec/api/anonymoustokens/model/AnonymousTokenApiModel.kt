/*
 * Holds the token string of a JSON:API resource typed anonymous-token, empty by default.
 */
package seat.code.galnotec.api.anonymoustokens.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "anonymous-token")
data class AnonymousTokenApiModel(
    @JsonName(name = "token")
    val token: String = ""
) : JsonApiResource()
