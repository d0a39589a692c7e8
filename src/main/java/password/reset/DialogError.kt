/*
 * Errors shown as dialogs during password reset, one object for each failure kind.
 */
package password.reset

sealed interface DialogError {
    object NetworkError : DialogError
    object InvalidCode : DialogError
    object ExpiredCode : DialogError
    object TooManyAttempts : DialogError
    object UnknownError : DialogError
    object ServerError : DialogError
}
