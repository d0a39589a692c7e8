/*
 * Holds access and refresh tokens under the sign-in type shared with SignInApiModel, but assigns
 * no id.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "sign-in")
data class SignInResponseApiModel(
    @JsonName(name = "accessToken")
    val accessToken: String = "",

    @JsonName(name = "refreshToken")
    val refreshToken: String = ""
) : JsonApiResource()
