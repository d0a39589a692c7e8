/*
 * Stores elements in an AtomicReferenceArray that grows on demand; get returns null past the end
 * instead of throwing, and setGrowing swaps in a larger copy through the volatile field.
 */
package app.dispatch

import java.util.concurrent.atomic.AtomicReferenceArray

class AtomicArray<T>(initialLength: Int) {
    @Volatile
    private var array = AtomicReferenceArray<T>(initialLength)
    
    val capacity: Int get() = array.length()
    
    operator fun get(index: Int): T? {
        val array = this.array
        return if (index < array.length()) array[index] else null
    }
    
    fun setGrowing(index: Int, value: T) {
        val oldArray = array
        if (index >= oldArray.length()) {
            val oldSize = oldArray.length()
            // Length 4 and index 10 give max(11, 8) = 11 slots.
            val newArray = AtomicReferenceArray<T>(
                maxOf(index + 1, oldSize * 2)
            )
            for (i in 0 until oldSize) {
                newArray[i] = oldArray[i]
            }
            newArray[index] = value
            array = newArray
            return
        }
        oldArray[index] = value
    }
}
