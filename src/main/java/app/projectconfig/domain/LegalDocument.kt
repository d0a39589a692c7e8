/*
 * Names the two legal texts: terms and conditions, and privacy policy.
 */
package app.projectconfig.domain

enum class LegalDocument {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY
}
