package keyless.command

import java.util.Base64
import unnamed.`CarshareTokenOuterClass$CarshareToken`

/**
 * The keyless token is a Base64 carshare token message.
 */
class KeylessTokenParser : KeylessTokenDecoder {
    override fun decode(keylessToken: String): KeylessTokenInfo {
        val token = `CarshareTokenOuterClass$CarshareToken`.parseFrom(Base64.getDecoder().decode(keylessToken))
        return KeylessTokenInfo(
            bleServiceUUID = token.bleServiceUuid,
            reservationPrivateKey = token.reservationPrivateKey,
            reservationModulusHash = token.reservationModulusHash.toByteArray(),
            tenantModulusHash = token.tenantModulusHash.toByteArray(),
            reservationToken = token.reservationToken.toByteArray(),
            reservationTokenSignature = token.reservationTokenSignature.toByteArray()
        )
    }
}
