/*
 * Contract that encodes a set of operations into one byte array.
 */
package keyless.command

interface OperationsEncoder {
    fun encode(operations: Set<KeylessOperation>): ByteArray
}
