package coroutines

/**
 * Creates a [CancellableContinuation] attached to the optional [parent].
 */
fun <T> cancellableContinuation(parent: Job? = null): CancellableContinuation<T> =
    CancellableContinuationImpl<T>(parent)

/**
 * Tries to resume a cancellable [this] with a result of a successful operation
 * or with an exceptional result if the operation failed.
 * Returns true if the attempt was successful.
 */
fun <T> CancellableContinuation<T>.tryResumeWith(result: Result<T>): Boolean =
    result.fold({ tryResume(it) }, { tryResumeWithException(it) })
