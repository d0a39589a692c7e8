/*
 * Mutable ordered set backed by a PersistentOrderedMap whose keys are the elements, so size,
 * lookup, iteration and removal all delegate to the map. build() freezes the backing map and
 * returns this set, or a shared empty instance when it holds nothing. Bulk operations call
 * checkMutable() first, so that check runs before the inherited element-by-element loop starts.
 */
package app.persistent

import java.io.Serializable

public class PersistentOrderedSet<E>
public constructor(private val backing: PersistentOrderedMap<E, *>): AbstractMutableSet<E>(), Set<E>, Serializable {

    constructor(): this(PersistentOrderedMap<E, Nothing>())

    public override val size: Int
        get() = backing.size

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = backing.keyIterator()

    public fun build(): Set<E> {
        backing.freeze()
        return if (size > 0) this else EMPTY
    }

    /**
     * An element counts as added only when putIndex returns a non-negative index.
     */
    override fun add(element: E): Boolean = backing.putIndex(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.addAll(elements)
    }

    override fun clear() { backing.clear() }

    override fun remove(element: E): Boolean = backing.removeKey(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.retainAll(elements)
    }

    private companion object {
        // Shared result of build() when the set holds no elements.
        private val EMPTY = PersistentOrderedSet(PersistentOrderedMap.EMPTY)
    }
}
