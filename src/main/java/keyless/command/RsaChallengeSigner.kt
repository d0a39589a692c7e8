package keyless.command

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64

/**
 * SHA256withRSA over the data, with the private key given as PKCS#8, in PEM or bare Base64.
 */
class RsaChallengeSigner : ChallengeSigner {
    override fun sign(data: ByteArray, privateKey: String): ByteArray {
        val base64 = privateKey
            .replace("-----BEGIN PRIVATE KEY-----", "")
            .replace("-----END PRIVATE KEY-----", "")
            .replace("\\s".toRegex(), "")
        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64)))
        return Signature.getInstance("SHA256withRSA").run {
            initSign(key)
            update(data)
            sign()
        }
    }
}
