/*
 * Wraps a handler lambda as a cancel action, so onCancel and invoke both call it with the cause.
 */
package coroutines

internal class InvokeOnCompletion(
    /**
     * Handler for cancellation and completion.
     */
    private val handler: (Throwable?) -> Unit
) : CancelAction() {
    override fun onCancel(cause: Throwable?) = handler(cause)
    override fun invoke(cause: Throwable?) = onCancel(cause)
}
