package util.atomic

import java.util.concurrent.atomic.AtomicInteger

/**
 * AtomicFlag is similar to AtomicInteger(0 or 1 value)
 * but has semantic methods like update and isSet.
 */
class AtomicFlag(value: Boolean) {

    private val value = AtomicInteger(boolToInt(value))

    private fun boolToInt(flag: Boolean): Int {
        return if (flag) 1 else 0
    }

    fun update(value: Boolean): Boolean {
        // Returns the previous state, so callers can tell whether this call changed it.
        return this.value.getAndSet(boolToInt(value)) == 1
    }

    fun isSet(): Boolean {
        // Any nonzero value counts as set, though update only ever stores 0 or 1.
        return value.getIntValue() != 0
    }
}
