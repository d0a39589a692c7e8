/*
 * Describes a JSON:API resource of type register-sso-user that Moshi serializes under the JSON
 * names given. Every field has a default, so an instance can be built with no arguments.
 */
package seat.code.galnotec.api.sso.model

import com.squareup.moshi.Json
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "register-sso-user")
data class SSORegisterUserApiModel(
    @field:Json(name = "phonePrefix") val countryCode: String = "",
    @field:Json(name = "phoneNumber") val phoneNumber: String = "",
    @field:Json(name = "termsAndConditionsAccepted") val termsAndConditionsAccepted: Boolean = false,
    @field:Json(name = "privacyAccepted") val privacyPolicyAccepted: Boolean = false,
    @field:Json(name = "marketingAccepted") val marketingCommunicationsAccepted: Boolean = false,
    @field:Json(name = "identityProvider") val identityProvider: SSOTypeApiModel = SSOTypeApiModel.UNKNOWN
) : Resource() {
}
