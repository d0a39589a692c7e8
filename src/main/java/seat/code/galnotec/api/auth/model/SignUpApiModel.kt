/*
 * Holds sign-up details as a users resource with no id assigned. Four Kotlin names differ from
 * their wire keys: countryCode maps to mobilePhonePrefix, phoneNumber to mobilePhoneNumber,
 * marketingCommunicationsAccepted to marketingAccepted and privacyPolicyAccepted to
 * privacyAccepted.
 */
package seat.code.galnotec.api.auth.model

import json.JsonName
import jsonapi.JsonApiResource
import jsonapi.JsonApiType

/**
 * invitationCode is the only nullable field, defaulting to null; the three acceptance flags
 * default to false.
 */
@JsonApiType(type = "users")
data class SignUpApiModel(
    @JsonName(name = "password")
    val password: String = "",

    @JsonName(name = "email")
    val email: String = "",

    @JsonName(name = "locale")
    val locale: String = "",

    @JsonName(name = "mobilePhonePrefix")
    val countryCode: String = "",

    @JsonName(name = "mobilePhoneNumber")
    val phoneNumber: String = "",

    @JsonName(name = "invitationCode")
    val invitationCode: String? = null,

    @JsonName(name = "marketingAccepted")
    val marketingCommunicationsAccepted: Boolean = false,

    @JsonName(name = "termsAndConditionsAccepted")
    val termsAndConditionsAccepted: Boolean = false,

    @JsonName(name = "privacyAccepted")
    val privacyPolicyAccepted: Boolean = false
) : JsonApiResource()
