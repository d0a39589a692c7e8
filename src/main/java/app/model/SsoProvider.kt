/*
 * Enumerates SSO providers: three named ones plus an UNKNOWN value.
 */
package app.model

enum class SsoProvider {
    CUPRA,
    SCANIA,
    GOOGLE,
    UNKNOWN
}
