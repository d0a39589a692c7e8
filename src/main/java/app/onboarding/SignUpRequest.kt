package app.onboarding

/** What the sign-up form sends: the account, the phone it is confirmed with, and the legal choices. */
data class SignUpRequest(
    val email: String,
    val password: String,
    val countryCode: String,
    val phone: String,
    val invitationCode: String?,
    val localization: String,
    val termsAndConditionsAccepted: Boolean,
    val privacyPolicyAccepted: Boolean,
    val marketingCommunications: Boolean,
)
