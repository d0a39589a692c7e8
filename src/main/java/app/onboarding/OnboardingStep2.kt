/*
 * Lists the seven onboarding screens as singleton objects of one closed type, allowing exhaustive
 * when checks.
 */
package app.onboarding

sealed class OnboardingStep2 {
    object Welcome : OnboardingStep2()
    object EmailEntry : OnboardingStep2()
    object PasswordEntry : OnboardingStep2()
    object PhoneEntry : OnboardingStep2()
    object TermsAcceptance : OnboardingStep2()
    object MarketingConsent : OnboardingStep2()
    object Completion : OnboardingStep2()
}
