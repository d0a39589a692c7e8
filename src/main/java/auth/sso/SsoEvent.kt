/*
 * Closed set of user and screen events for the single sign-on flow; only the phone number and
 * country code changes carry a value, and every other case is a singleton.
 */
package auth.sso

sealed interface SsoEvent {
    object OnScreenStarted : SsoEvent
    object OnSignUpClicked : SsoEvent
    object OnBackClicked : SsoEvent
    object OnRetryClicked : SsoEvent
    object OnTermsClicked : SsoEvent
    object OnResendCodeClicked : SsoEvent
    data class OnPhoneNumberChanged(val phoneNumber: String) : SsoEvent
    object OnSignInClicked : SsoEvent
    object OnContinueClicked : SsoEvent
    data class OnCountryCodeChanged(val countryCode: String) : SsoEvent
    object OnTermsChecked : SsoEvent
    object OnPrivacyChecked : SsoEvent
    object OnPrivacyClicked : SsoEvent
    object OnTimeoutErrorConfirmed : SsoEvent
}
