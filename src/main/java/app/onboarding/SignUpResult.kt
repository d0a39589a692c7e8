/*
 * Models a sign-up outcome as one of two singletons without details.
 */
package app.onboarding

sealed class SignUpResult {
    object Success : SignUpResult()
    object Failure : SignUpResult()
}
