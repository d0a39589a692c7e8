/*
 * Reservation key data, hashes, token and signature. Because it is a data class with ByteArray
 * fields, equality compares array identity.
 */
package keyless.command

data class KeylessTokenInfo(
    val bleServiceUUID: String,
    val reservationPrivateKey: String,
    val reservationModulusHash: ByteArray,
    val tenantModulusHash: ByteArray,
    val reservationToken: ByteArray,
    val reservationTokenSignature: ByteArray
) {
}
