/*
 * Four states of a profile request: idle, loading, success, failure.
 */
package app.profile3

sealed class ProfileState {
    object Idle : ProfileState()
    object Loading : ProfileState()
    object Success : ProfileState()
    object Failure : ProfileState()
}
