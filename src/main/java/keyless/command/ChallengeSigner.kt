package keyless.command

/**
 * Signs a device challenge with the reservation private key carried by the keyless token.
 */
interface ChallengeSigner {
    fun sign(data: ByteArray, privateKey: String): ByteArray
}
