/*
 * Helpers that turn a Long or an int array into raw bytes.
 */
package keyless.command

import java.nio.ByteBuffer

// Big-endian eight-byte representation of the value.
fun longToBytes(value: Long): ByteArray {
    val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
    buffer.putLong(0, value)
    return buffer.array()
}

/**
 * Each int keeps only its low eight bits, so 255 and 0x1FF both become -1.
 */
fun intsToBytes(ints: IntArray): ByteArray = ints.map { it.toByte() }.toByteArray()
