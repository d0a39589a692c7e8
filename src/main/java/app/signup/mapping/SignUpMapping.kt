/*
 * Converts a SignUpRequest into the auth API's SignUpApiModel by copying each field unchanged,
 * renaming localization to locale, phone to phoneNumber and marketingCommunications to
 * marketingCommunicationsAccepted.
 */
package app.signup.mapping

import app.onboarding.SignUpRequest
import seat.code.galnotec.api.auth.model.SignUpApiModel

fun SignUpRequest.toSignUpApiModel(): SignUpApiModel =
    SignUpApiModel(
        password = this.password,
        email = this.email,
        locale = this.localization,
        countryCode = this.countryCode,
        phoneNumber = this.phone,
        invitationCode = this.invitationCode,
        marketingCommunicationsAccepted = this.marketingCommunications,
        termsAndConditionsAccepted = this.termsAndConditionsAccepted,
        privacyPolicyAccepted = this.privacyPolicyAccepted
    )
