package app.signup.mapping

import app.onboarding.SignUpRequest
import seat.code.galnotec.api.auth.model.SignUpApiModel

fun SignUpRequest.toSignUpApiModel(): SignUpApiModel =
    SignUpApiModel(
        password = this.password,
        email = this.email,
        localization = this.localization,
        countryCode = this.countryCode,
        phone = this.phone,
        invitationCode = this.invitationCode,
        marketingCommunications = this.marketingCommunications,
        termsAndConditionsAccepted = this.termsAndConditionsAccepted,
        privacyPolicyAccepted = this.privacyPolicyAccepted
    )
