/*
 * Holds one mfaSession string under type mfa-sign-in, the same field name MFACodeApiModel sends
 * back.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "mfa-sign-in")
data class MFASignInResponseApiModel(
    @JsonName(name = "mfaSession")
    val mfaSession: String = "",
) : JsonApiResource()
