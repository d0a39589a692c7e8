/*
 * Mutable integer tally, starting at zero, that add changes in place by a signed amount.
 */
package app.counter

data class DeltaCounter(var count: Int = 0) {
    fun add(that: Int) {
        count += that
    }
}
