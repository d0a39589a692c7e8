/*
 * Walks an ordered set's link map from its first element, following each node's next link. It
 * counts steps against the map size to know when to stop, rather than looking for an end marker.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentOrderedSetIterator<E>(
    private var nextElement: Any?,
    private val nodeMap: Map<E, ListLinks>,
) : Iterator<E> {
    private var index: Int = 0

    private fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun hasNext() = index < nodeMap.size

    override fun next(): E {
        checkHasNext()
        // The current element is returned while the field advances to its successor. A failed
        // lookup means the element's hash changed after insertion, so the walk cannot continue.
        val nextElement = nextElement
        index++
        @Suppress("UNCHECKED_CAST")
        this.nextElement = (nodeMap[nextElement as E] ?: throw ConcurrentModificationException(
            "Hash code of an element ($nextElement) has changed after it was added to the persistent set."
        )).next
        @Suppress("UNCHECKED_CAST")
        return nextElement as E
    }
}
