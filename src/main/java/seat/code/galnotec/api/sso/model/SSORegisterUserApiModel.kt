package seat.code.galnotec.api.sso.model

import com.squareup.moshi.Json as e_2
import moe.banana.jsonapi2.JsonApi as g_2
import moe.banana.jsonapi2.Resource as p_2

/**
 * Every field has a default, so the model can be built with no arguments; identityProvider then
 * starts as UNKNOWN.
 */
@g_2(type = "register-sso-user")
data class SSORegisterUserApiModel(
    @field:e_2(name = "phonePrefix") val countryCode: String = "",
    @field:e_2(name = "phoneNumber") val phoneNumber: String = "",
    @field:e_2(name = "termsAndConditionsAccepted") val termsAndConditionsAccepted: Boolean = false,
    @field:e_2(name = "privacyAccepted") val privacyPolicyAccepted: Boolean = false,
    @field:e_2(name = "marketingAccepted") val marketingCommunicationsAccepted: Boolean = false,
    @field:e_2(name = "identityProvider") val identityProvider: SSOTypeApiModel = SSOTypeApiModel.UNKNOWN
) : p_2() {
}
