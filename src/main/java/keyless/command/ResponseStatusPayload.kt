/*
 * Validates a two-byte status response and exposes its second byte.
 */
package keyless.command

class ResponseStatusPayload(data: ByteArray) {
    val value: Byte

    init {
        // A wrong size or a wrong first byte throws IllegalArgumentException from require.
        require(data.size == 2)
        require(data[0].toInt() == -127)

        value = data[1]
    }

    companion object {

    }
}
