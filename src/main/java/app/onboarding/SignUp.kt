/*
 * Carries every value one sign-up submission sends, with the invitation code as its only nullable
 * field.
 */
package app.onboarding

data class SignUpRequest(
    val email: String,
    val password: String,
    val countryCode: String,
    val phone: String,
    val invitationCode: String?,
    val localization: String,
    val termsAndConditionsAccepted: Boolean,
    val privacyPolicyAccepted: Boolean,
    val marketingCommunications: Boolean
)
