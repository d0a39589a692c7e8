/*
 * Carries an optional integer error code from a failed SSO authorization.
 */
package app.sso2

data class SSOAuthorizationError(val codeException: Int?)
