/*
 * Six singleton states; because the class is sealed, a `when` over them can be exhaustive.
 */
package app.model

sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    object Success : AuthState()
    object Failure : AuthState()
    object Empty : AuthState()
    object Cancelled : AuthState()
}
