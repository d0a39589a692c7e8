/*
 * Enumerates login methods, distinguishing DEFAULT from SSO_OAUTH sign-in.
 */
package app.model

enum class LoginMethod {
    DEFAULT,
    SSO_OAUTH,
}
