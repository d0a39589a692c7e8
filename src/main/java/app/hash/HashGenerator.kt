/*
 * Declares hashing that returns either an Event or the hash, with SHA-512 as the default.
 */
package app.hash

import app.screen2.Event
import arrow.core.Either

interface HashGenerator {
    fun hash(plainText: String, algorithmType: HashAlgorithm = HashAlgorithm.SHA_512): Either<Event, String>
}
