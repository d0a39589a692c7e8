/*
 * Decrypts AES-GCM data into text: the public decrypt wraps the raw key bytes as an AES key, and
 * the private overload runs the cipher.
 */
package com.welnolin.idcheckio.sdk.service.security

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class ValueDecrypter {

    /**
     * Decrypt [encryptedData] with [secretKeyBytes] and then return a String with UTF-8 encoding
     */
    fun decrypt(encryptedData: ByteArray, secretKeyBytes: ByteArray, iv: ByteArray): String {
        val aesKey = SecretKeySpec(secretKeyBytes, "AES")
        val decryptedValue = decrypt(encryptedData, aesKey, iv)
        return String(decryptedValue, Charsets.UTF_8)
    }

    private fun decrypt(encryptedData: ByteArray, secretKey: SecretKey, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val aesKey = SecretKeySpec(secretKey.encoded, "AES")
        // The 128-bit tag length means encryptedData must end with a 16-byte tag; doFinal throws
        // if the tag, key or iv don't match.
        cipher.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(128, iv))
        return cipher.doFinal(encryptedData)
    }
}
