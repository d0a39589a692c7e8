package keyless.command

/**
 * The token part of a command: header, token length (low byte first), the first four bytes of the
 * tenant modulus hash, the tenant's signature of the token and a CRC32 of signature and token.
 */
class ReservationSignaturePayload(
    val header: ByteArray,
    val reservationTokenLength: ByteArray,
    val tenantModulusHash: ByteArray,
    val reservationTokenSignature: ByteArray,
    val crc32: ByteArray
) {
    fun toBytes(): ByteArray =
        header + reservationTokenLength + tenantModulusHash + reservationTokenSignature + crc32

    companion object {
        fun header(): ByteArray = byteArrayOf(0x01, 0x00)
    }
}

/**
 * The command part: header, command length (low byte first), the first four bytes of the
 * reservation modulus hash, the signed command and challenge, and a CRC32 of signature and command.
 */
class CommandSignaturePayload(
    val header: ByteArray,
    val commandMessageLength: ByteArray,
    val reservationModulusHash: ByteArray,
    val signedCommandHash: ByteArray,
    val crc32: ByteArray
) {
    fun toBytes(): ByteArray =
        header + commandMessageLength + reservationModulusHash + signedCommandHash + crc32

    companion object {
        fun header(): ByteArray = byteArrayOf(0x02, 0x00)
    }
}
