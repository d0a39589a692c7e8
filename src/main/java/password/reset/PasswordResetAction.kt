/*
 * Navigation and retry actions available in the password reset flow.
 */
package password.reset

sealed interface PasswordResetAction {
    object Back : PasswordResetAction
    object Close : PasswordResetAction
    object Retry : PasswordResetAction
    object Done : PasswordResetAction
}
