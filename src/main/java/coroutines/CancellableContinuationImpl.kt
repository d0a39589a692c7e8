/*
 * Resumes a cancellable continuation from outside with a value or an exception, and attaches to an
 * optional parent job at construction.
 */
package coroutines

/**
 * Implementation of [CancellableContinuation] that is attached to an optional [parent] job.
 */
internal class CancellableContinuationImpl<T>(
    parent: Job?
) : AbstractContinuation(true), CancellableContinuation<T> {
    init {
        attachToParent(parent)
    }

    override suspend fun getResult(): T = getResultInternal() as T

    override val isCancellable get() = true

    /**
     * The exception is wrapped in CompletedExceptionally so it travels the same resume path as a
     * value.
     */
    override fun tryResumeWithException(exception: Throwable) =
        tryResumeImpl(CompletedExceptionally(exception))

    override fun tryResume(value: T) =
        tryResumeImpl(value)

    override fun getSuccessfulResult(): T =
        getState() as T
}
