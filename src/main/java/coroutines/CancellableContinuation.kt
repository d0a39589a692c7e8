package coroutines

import kotlinx.coroutines.Deferred

/**
 * A [Deferred] that can be resumed from outside with a value or with an exception.
 */
interface CancellableContinuation<T> : Deferred<T> {
    /**
     * Attempts to resume this continuation with the specified [exception].
     * Returns true if the attempt was successful.
     */
    fun tryResumeWithException(exception: Throwable): Boolean

    /**
     * Attempts to resume this continuation with the specified [value].
     * Returns true if the attempt was successful.
     */
    fun tryResume(value: T): Boolean
}
