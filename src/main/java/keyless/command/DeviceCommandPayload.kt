/*
 * Builds the byte message for one device command: a reservation section, the raw reservation
 * token, a command section, then the command bytes. The companion's create fills both sections
 * from the token info. Each section holds a two-byte length with the low byte first, a four-byte
 * hash prefix, and a CRC32 taken over its signature followed by its data.
 */
package keyless.command

import java.util.zip.CRC32

data class DeviceCommandPayload(
    val reservationSignaturePayload: ReservationSignaturePayload,
    val reservationToken: ByteArray,
    val commandSignaturePayload: CommandSignaturePayload,
    val commandMessage: ByteArray
) {

    /**
     * Concatenation order is the byte layout, so reordering it shifts every offset after the first
     * section.
     */
    fun toBytes(): ByteArray {
        return reservationSignaturePayload.toBytes() +
        reservationToken +
        commandSignaturePayload.toBytes() +
        commandMessage
    }

    companion object {
        fun create(
            keylessTokenInfo: KeylessTokenInfo,
            commandMessage: ByteArray,
            signedCommandMessageHash: ByteArray
        ): DeviceCommandPayload {
            val crc32 = CRC32()
            // The checksum covers the signature first, then the token.
            crc32.update(keylessTokenInfo.reservationTokenSignature + keylessTokenInfo.reservationToken)
            // Lengths are cut to 16 bits, so a 300-byte token gives 0x2C, 0x01. copyOf(4) keeps
            // the first four hash bytes and pads shorter hashes with zeros.
            val reservationSignaturePayload = ReservationSignaturePayload(
                header = ReservationSignaturePayload.header(),
                reservationTokenLength = byteArrayOf(
                    (keylessTokenInfo.reservationToken.size and 0xFF).toByte(),      // LSB
                    ((keylessTokenInfo.reservationToken.size shr 8) and 0xFF).toByte() // MSB
                ),
                tenantModulusHash = keylessTokenInfo.tenantModulusHash.copyOf(4),
                reservationTokenSignature = keylessTokenInfo.reservationTokenSignature,
                // low four bytes of the CRC, big-endian
                crc32 = longToBytes(crc32.value).takeLast(4).toByteArray()
            )

            // The same CRC32 object is reused, so without reset the command checksum would also
            // cover the reservation data.
            crc32.reset()
            crc32.update(signedCommandMessageHash + commandMessage)
            val commandSignaturePayload = CommandSignaturePayload(
                header = CommandSignaturePayload.header(),
                commandMessageLength = byteArrayOf(
                    (commandMessage.size and 0xFF).toByte(),      // LSB
                    ((commandMessage.size shr 8) and 0xFF).toByte() // MSB
                ),
                reservationModulusHash = keylessTokenInfo.reservationModulusHash.copyOf(4),
                signedCommandHash = signedCommandMessageHash,
                crc32 = longToBytes(crc32.value).takeLast(4).toByteArray()
            )
            // The token goes between the two sections unchanged.
            return DeviceCommandPayload(reservationSignaturePayload, keylessTokenInfo.reservationToken, commandSignaturePayload, commandMessage)
        }
    }
}
