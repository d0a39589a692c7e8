package com.welnolin.idcheckio.sdk.service.nfc

import android.content.Intent

/**
 * Callers call start before tags can reach handleIntent, and stop to release the tag and turn
 * dispatch off.
 */
interface INfcConnector {


    /**
     * Start NfcConnector by activating foreground dispatch
     */
    fun start()

    /**
     * Stop NfcConnector by disabling foreground dispatch and close tag
     */
    fun stop()

    /**
     * Send Apdu to the connected NFC tag
     * @param byteArray Array of bytes
     * @return Return transceived response
     */
    suspend fun transceive(byteArray: ByteArray): ByteArray?

    /**
     * Close current tag
     */
    fun close()

    /**
     * Connect to Tech and return historical bytes as response
     * @param intent Activity extra on NFC Tag detected
     */
    fun handleIntent(intent: Intent)

}
