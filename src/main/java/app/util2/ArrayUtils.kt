package app.util2

@JvmField
val EMPTY_INTS = IntArray(0)

@JvmField
val EMPTY_LONGS = LongArray(0)

@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

// Returns the index of value, or the bitwise complement of its insertion point.
fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    // Only the first size elements are searched, and they must be sorted ascending.
    var hi = size - 1
    while (lo <= hi) {
        // ushr keeps the midpoint correct even if lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    // The complement is always negative when not found: insertion point 2 gives -3.
    return lo.inv()
}

fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}

fun objectsEqual(first: Any?, second: Any?) = first == second

// Rounds need up to the first value of the form 2^i - 12 (i in 4..31) that holds it.
fun idealByteArraySize(need: Int): Int {
    // For need 20: 2^4 - 12 = 4 is too small, 2^5 - 12 = 20 fits.
    for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
    return need
}

fun idealIntArraySize(need: Int): Int = idealByteArraySize(need * 4) / 4

fun idealLongArraySize(need: Int): Int = idealByteArraySize(need * 8) / 8
