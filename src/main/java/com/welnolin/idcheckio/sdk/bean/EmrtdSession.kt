/*
 * Holds a session's initial message and a mutable map of byte arrays keyed by string. Equality,
 * hashing and text use the message's content, not array identity.
 */
package com.welnolin.idcheckio.sdk.bean

data class EmrtdSession(val initMessage: ByteArray) {
    /**
     * Adding or changing entries leaves equals and hashCode unchanged.
     */
    val apdu = hashMapOf<String, ByteArray>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmrtdSession) return false

        if (!initMessage.contentEquals(other.initMessage)) return false

        return true
    }

    override fun hashCode(): Int = initMessage.contentHashCode()

    override fun toString(): String {
        return "EmrtdSession(initMessage=${initMessage.contentToString()})"
    }
}
