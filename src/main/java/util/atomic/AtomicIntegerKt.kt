package util.atomic

import java.util.concurrent.atomic.AtomicInteger

/**
 * Returns the current value of the atomic integer.
 */
fun AtomicInteger.getIntValue(): Int {
    // Plain volatile read with no read-modify-write.
    return get()
}
