/*
 * Adapts a plain handler lambda into a cancel node; both cancel and invoke pass the cause straight
 * to it.
 */
package coroutines

internal class InvokeOnCancel(
    /**
     * Handler for cancellation.
     */
    private val handler: (Throwable?) -> Unit
) : CancelNode() {
    override fun cancel(cause: Throwable?) = handler(cause)
    override fun invoke(cause: Throwable?) = cancel(cause)
    override fun toString() = "InvokeOnCancel[${handler.classSimpleName}@$hexAddress]"
}
