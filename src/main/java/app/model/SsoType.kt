/*
 * Enumerates SSO types: CUPRA_ID, COGNITO, GOOGLE, plus an UNKNOWN value.
 */
package app.model

enum class SsoType {
    CUPRA_ID,
    COGNITO,
    GOOGLE,
    UNKNOWN
}
