/*
 * Sign-out result whose ssoWebIntent is null unless a value is supplied.
 */
package app.model

data class SignOutResponse(
    val ssoWebIntent: SignOutData? = null
)
