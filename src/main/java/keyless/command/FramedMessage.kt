package keyless.command

/**
 * Command-layer frame inside the transport's app data: [type][length low][length high][payload].
 */
open class FramedMessage(private val type: Byte, private val payload: ByteArray) {
    fun encode(): ByteArray =
        byteArrayOf(type, (payload.size and 0xFF).toByte(), ((payload.size shr 8) and 0xFF).toByte()) + payload
}

/**
 * Asks the device for a challenge before a command is sent.
 */
class HandshakeMessage : FramedMessage(0x00, ByteArray(0))
