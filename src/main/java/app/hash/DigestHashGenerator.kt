/*
 * Computes a lowercase hex digest of UTF-8 text, with MessageDigest by default or with an injected
 * function. Any thrown error is logged and turned into Event.Open on the left of an Either.
 */
package app.hash

import app.screen2.Event
import arrow.core.Either
import logging.Logger
import java.security.MessageDigest

class DigestHashGenerator(private val generateHash: (String, String) -> String = DigestFunction) : HashGenerator {
    override fun hash(plainText: String, algorithmType: HashAlgorithm): Either<Event, String> =
        Either.catch { generateHash(plainText, algorithmType.value) }
            .mapLeft { error ->
                Logger.error("Error creating hash with algorithm ${algorithmType.value}. Error: $error")
                Event.Open
            }

    private object DigestFunction : (String, String) -> String {
        override fun invoke(plainText: String, algorithmType: String): String =
            plainText.toByteArray(Charsets.UTF_8)
                .let { bytes -> MessageDigest.getInstance(algorithmType).digest(bytes) }
                .joinToString(separator = "") { byte -> byte.toHex() }

        /**
         * Gives two hex digits per byte, so SHA-512's 64 bytes become 128 characters.
         */
        private fun Byte.toHex(): CharSequence = "%02x".format(this)
    }
}
