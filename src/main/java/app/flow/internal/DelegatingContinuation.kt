package app.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Continuation that reports [context] as its own while forwarding resumption and the caller
// stack frame to [uCont].
internal class DelegatingContinuation<T : Any?>(
    private val uCont: Continuation<T>,
    override val context: CoroutineContext,
) : Continuation<T>, CoroutineStackFrame {
    /**
     * Non-null only when uCont is itself a stack frame, so the frame chain is kept.
     */
    override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame
    /**
     * Null, so this wrapper adds no trace entry of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
    override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
