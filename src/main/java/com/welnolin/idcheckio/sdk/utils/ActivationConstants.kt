/*
 * Holds two shared byte arrays: a fixed 12-byte IV and a 32-byte key buffer.
 */
package com.welnolin.idcheckio.sdk.utils

internal object ActivationConstants {
    val IV = byteArrayOf(0x13.toByte(), 0xC3.toByte(), 0xEA.toByte(), 0xC8.toByte(), 0x63.toByte(), 0x42.toByte(), 0x61.toByte(), 0xDB.toByte(), 0xD2.toByte(), 0xA3.toByte(), 0x47.toByte(), 0x5E.toByte())
    // 32-byte key, to be provided
    val DEOBFUSCATE_KEY = ByteArray(32)
}
