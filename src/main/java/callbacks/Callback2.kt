package callbacks

/**
 * Single completion signal with no result or error payload attached.
 */
interface Callback2 {
    /**
     * Invoked when the action is complete.
     */
    fun onComplete()
}
