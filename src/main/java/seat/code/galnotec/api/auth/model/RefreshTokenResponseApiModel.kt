/*
 * Holds one access token under the refresh-token type that RefreshTokenApiModel also uses,
 * defaulting to empty.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "refresh-token")
data class RefreshTokenResponseApiModel(
    @JsonName(name = "accessToken")
    val accessToken: String = ""
) : JsonApiResource()
