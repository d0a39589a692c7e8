/*
 * Data for registering a user through SSO: phone number with country code, three consent flags and
 * the identity provider type.
 */
package app.sso2

import app.model.SsoType

data class SSORegisterUser(
    val countryCode: String,
    val phoneNumber: String,
    val marketingCommunicationsAccepted: Boolean,
    val termsAndConditionsAccepted: Boolean,
    val privacyPolicyAccepted: Boolean,
    val identityProvider: SsoType,
)
