/*
 * Lists the hash algorithms, where value is the name handed to the digest function.
 */
package app.hash

enum class HashAlgorithm(val value: String) {
    SHA_512("SHA-512"),
}
