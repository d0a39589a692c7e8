package keyless.command

/**
 * Reads a 10-byte binary data response [2][0x22][3][0][status][0][0][checksum 2][3]: ACK (0x06)
 * gives true, NAK (0x15) false; any other frame gives null.
 */
class ResponseSuccessParser(data: ByteArray) {
    val success: Boolean? =
        if (data.size == 10 && data[0] == 2.toByte() && data[1] == 0x22.toByte() && data[9] == 3.toByte()) {
            when (data[4]) {
                0x06.toByte() -> true
                0x15.toByte() -> false
                else -> null
            }
        } else null
}
