/*
 * Holds access and refresh tokens under the same challenge-mfa-totp type as MFACodeApiModel, both
 * defaulting to empty.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "challenge-mfa-totp")
data class MFACodeResponseApiModel(
    @JsonName(name = "accessToken")
    val accessToken: String = "",

    @JsonName(name = "refreshToken")
    val refreshToken: String = ""
) : JsonApiResource()
