/*
 * Singleton states for processing work: idle, loading, success, failure and empty.
 */
package app.profile

sealed class ProcessingState {

    object Idle : ProcessingState()
    object Loading : ProcessingState()
    object Success : ProcessingState()
    object Failure : ProcessingState()
    object Empty : ProcessingState()
}
