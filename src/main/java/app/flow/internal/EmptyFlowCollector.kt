package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector as f_2

/**
 * Accepts any value and discards it without suspending.
 */
object EmptyFlowCollector : f_2<Any?> {
    override suspend fun b(value: Any?) = Unit
}
