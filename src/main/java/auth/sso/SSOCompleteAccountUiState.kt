/*
 * Immutable form state for completing an account after single sign-on, with a derived check that
 * gates on country code, phone number and both consents.
 */
package auth.sso

import app.state.UiState
import io.PhoneNumberValidator

data class SSOCompleteAccountUiState(
    val isLoading: Boolean,
    val isTermsAndConditionsAccepted: Boolean,
    val isPrivacyPolicyAccepted: Boolean,
    val countryCode: String,
    val phoneNumber: String,
    val error: SsoError?
) : UiState {
    val isFormValid: Boolean
        get() {
            // Because && short-circuits, PhoneNumberValidator only sees a non-empty number, and
            // both checkboxes must also be set.
            return countryCode.isNotEmpty() && (phoneNumber.isNotEmpty() && PhoneNumberValidator.isValid(
                phoneNumber
            )) && isTermsAndConditionsAccepted && isPrivacyPolicyAccepted
        }

    companion object {
        /**
         * Starts in loading with an empty form, so isFormValid is false.
         */
        val EMPTY = SSOCompleteAccountUiState(
            isLoading = true,
            isTermsAndConditionsAccepted = false,
            isPrivacyPolicyAccepted = false,
            countryCode = "",
            phoneNumber = "",
            error = null
        )
    }
}
