package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import app.dispatch.I_2
import kotlin.coroutines.CoroutineContext

// Emits each value to [downstream] inside [emitContext] without dispatching.
internal class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext,
) : FlowCollector<T> {
    // Computed once from [emitContext] and passed to every undispatched call.
    private val threadContextState: Any = I_2.b(emitContext)

    // Created once and reused by every emit.
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    /**
     * Reuses the cached state and lambda, so nothing is recomputed per emit. Downstream runs in
     * emitContext without a dispatch.
     */
    override suspend fun emit(value: T) =
        withContextUndispatched(emitContext, value, threadContextState, emitRef)
}
