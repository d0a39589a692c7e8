/*
 * A FlowCollector that accepts any value and discards it without suspending.
 */
package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector

object EmptyFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
