package coroutines

/**
 * A child job of some parent [ParentJob].
 */
interface ChildJob : Job {
    /** Invoked when the parent is cancelled. */
    fun parentCancelled(parentJob: ParentJob)
}
