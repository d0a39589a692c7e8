package com.welnolin.idcheckio.sdk.utils

import com.welnolin.idcheckio.sdk.bean.SdkEnvironmentInternal

/**
 * The encrypted credentials of the event-log client, per environment. None ship with this build:
 * the key is blank like the activation key, so the event-log login cannot decrypt them.
 */
internal object LogConstants {
    private val IV = ByteArray(12)
    private val DEOBFUSCATE_KEY = ByteArray(32)

    fun getDeobfuscateKey(environment: SdkEnvironmentInternal): ByteArray = DEOBFUSCATE_KEY

    fun getLoggingIv(environment: SdkEnvironmentInternal): ByteArray = IV

    fun getLoggingId(environment: SdkEnvironmentInternal): ByteArray = ByteArray(0)

    fun getLoggingSecret(environment: SdkEnvironmentInternal): ByteArray = ByteArray(0)
}
