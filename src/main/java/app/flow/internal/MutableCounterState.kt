package app.flow.internal

import bg.A_2
import kotlinx.coroutines.flow.StateFlow

// Int state whose reads and updates are synchronized on this instance.
internal class MutableCounterState(initialValue: Int) :
    A_2<Int>(1, Int.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST), StateFlow<Int> {

    init {
        c(initialValue)
    }

    override val value: Int get() = synchronized(this) { O() as Int }

    /**
     * Read and write share one lock, so two concurrent adds cannot read the same old value.
     */
    fun addAndGet(delta: Int): Boolean {
        synchronized(this) {
            val new = (O() as Int) + delta
            return c(new)
        }
    }
}
