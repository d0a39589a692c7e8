/*
 * Legal links that a URL-opened event can report; value is the text sent under the "URL Opened"
 * parameter.
 */
package app.analytics.events

enum class LegalLink(val value: String) {
    TERMS_AND_CONDITIONS("Terms & Conditions"),
    PRIVACY_POLICY("Privacy Policy"),
    LEGAL_NOTICE("Legal Notice"),
    SUBSCRIPTION("Subscripcion"),
    ONBOARDING("Onboarding"),
}
