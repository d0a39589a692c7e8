/*
 * Keeps an immutable set that remembers insertion order. Each element is a key in a persistent
 * hash map whose ListLinks value points to its neighbours, forming a doubly linked list inside the
 * map. firstElement and lastElement mark the ends, and Symbol stands for "none". Every add or
 * remove returns a new set built from updated maps and leaves the receiver unchanged. Iteration
 * starts at firstElement and follows the next links.
 */
package collections.persistent

import app.counter.Symbol
import immutable.PersistentSet
import hashmap.PersistentHashMap

/**
 * Implementation of [PersistentSet] that keeps track of the order of added elements.
 */
internal class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val nodes: PersistentHashMap<E, ListLinks>,
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = nodes.size

    override fun contains(element: E): Boolean {
        return nodes.containsKey(element)
    }

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(firstElement, nodes)

    override fun add(element: E): PersistentSet<E> =
        if (nodes.containsKey(element)) {
            // Adding an element that is already present keeps its original position and returns
            // the same instance.
            this
        } else if (isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            PersistentOrderedSet(element, element, nodes.put(element, ListLinks()))
        } else {
            // Appending rewrites the old last element's links to point forward to the new one, and
            // gives the new element a back link. For example, adding c to [a, b] sets b.next = c
            // and c.previous = b, and c becomes lastElement.
            @Suppress("UNCHECKED_CAST") (
                    PersistentOrderedSet(
                        firstElement,
                        element,
                        nodes
                            .put(lastElement as E, nodes[lastElement]!!.withNext(element))
                            .put(element, ListLinks(lastElement))
                    )
                    )
        }

    override fun remove(element: E): PersistentSet<E> {
        // Removing an element that is absent returns this same instance untouched.
        val links = nodes[element] ?: return this

        var newHashMap = nodes.remove(element)

        // Exchange the previous element to point to the next element.
        if (links.hasPrevious()) {
            @Suppress("UNCHECKED_CAST")
            newHashMap = newHashMap.put(
                links.previous as E,
                newHashMap[links.previous]!!
                    .withNext(links.next)
            )
        }

        // Exchange the next element to point to the previous.
        if (links.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            newHashMap = newHashMap.put(
                links.next as E,
                newHashMap[links.next]!!
                    .withPrevious(
                        links.previous
                    )
            )
        }

        // An element with no previous was first, so its next becomes first; one with no next was
        // last, so its previous becomes last. Removing the only element leaves Symbol at both
        // ends.
        return PersistentOrderedSet(
            if (!links.hasPrevious()) links.next else firstElement,
            if (!links.hasNext()) links.previous else lastElement,
            newHashMap
        )
    }



    companion object {
        private val EMPTY: PersistentOrderedSet<Any?> =
            PersistentOrderedSet(Symbol, Symbol, PersistentHashMap.empty())

        fun <E> empty(): PersistentSet<E> {
            @Suppress("UNCHECKED_CAST") return EMPTY as PersistentSet<E>
        }
    }
}
