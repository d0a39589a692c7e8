/*
 * Wraps an access-ordered LinkedHashMap that never evicts; it only keeps entries ordered from
 * least to most recently used.
 */
package app.util2

class LruCache<K : Any, V : Any>(initialCapacity: Int, loadFactor: Float) {
    private val map = LinkedHashMap<K, V>(initialCapacity, loadFactor, true /* access order */)

    fun get(key: K): V? = map[key]

    fun put(key: K, value: V): V? = map.put(key, value)

    fun remove(key: K): V? = map.remove(key)

    fun isEmpty(): Boolean = map.isEmpty()

    fun getEntries(): Set<MutableMap.MutableEntry<K, V>> = map.entries
}
