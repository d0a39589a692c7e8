/*
 * Holds an MFA session and TOTP token as a challenge-mfa-totp resource, both defaulting to empty
 * strings.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

@JsonApiType(type = "challenge-mfa-totp")
data class MFACodeApiModel(
    @JsonName(name = "mfaSession")
    val mfaSession: String = "",

    @JsonName(name = "totpToken")
    val totpToken: String = ""
) : JsonApiResource()
