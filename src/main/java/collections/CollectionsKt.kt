package collections

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates a new thread-safe concurrent map without initial entries.
 *
 * The map is backed by a ConcurrentHashMap, so it is safe for access by
 * multiple threads.
 *
 * @param K the type of keys
 * @param V the type of values
 * @return an empty thread-safe concurrent map
 */
fun <K, V> newConcurrentMap(): MutableMap<K, V> = ConcurrentHashMap()

/**
 * Creates a new empty LinkedList instance.
 *
 * @param T the type of elements in the list
 * @return an empty LinkedList
 */
fun <T> newLinkedList(): MutableList<T> = LinkedList()

/**
 * Creates a new LinkedList containing all elements from the specified collection.
 *
 * The elements are maintained in the order they are returned by the collection's iterator.
 *
 * @param T the type of elements in the list
 * @param c the collection whose elements will be placed in the new list
 * @return a new LinkedList containing all elements from the specified collection
 */
fun <T> newLinkedListFrom(c: Collection<T>): List<T> = LinkedList(c)
