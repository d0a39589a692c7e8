package collections.persistent

import app.counter.Symbol

/**
 * Linked entry of a persistent hash map, i.e. a persistent hash map can also function as a linked
 * hash map and provide insertion order.
 */
internal class ListLinks(val previous: Any?, val next: Any?) {
    /**
     * Symbol marks a missing neighbour. It is compared by identity, so null can still be a real
     * element.
     */
    constructor() : this(Symbol, Symbol)
    constructor(previous: Any?) : this(previous, Symbol)

    fun hasNext() = next !== Symbol

    fun hasPrevious() = previous !== Symbol

    /**
     * Links never change in place. A new ListLinks is always returned.
     */
    fun withNext(next: Any?) = ListLinks(previous, next)

    fun withPrevious(previous: Any?) = ListLinks(previous, next)
}
