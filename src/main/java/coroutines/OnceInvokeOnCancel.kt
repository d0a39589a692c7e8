package coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/** Cancellation handler that runs [handler] at most once. */
internal class OnceInvokeOnCancel(
    /**
     * Handler for cancellation.
     */
    private val handler: (Throwable?) -> Unit
) : CancelHandler() {
    // Accessed only through invokedUpdater, which looks it up by name
    @Volatile private var `_invoked$volatile` = 0
    override fun onCancel(cause: Throwable?) {
        // Only the caller that moves the flag from 0 to 1 runs handler. Repeated or concurrent
        // calls after that do nothing.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }

    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    companion object {
        private val invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(OnceInvokeOnCancel::class.java, "_invoked\$volatile")
    }
}
