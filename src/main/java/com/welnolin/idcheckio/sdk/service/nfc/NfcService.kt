package com.welnolin.idcheckio.sdk.service.nfc

import android.app.Activity
import android.content.Intent

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup
import com.welnolin.idcheckio.sdk.service.log.LoggingService

import javax.inject.Inject

/**
 * This wrapper logs each call and forwards it to the connector.
 */
class NfcService(activity: Activity, callback: INfcCallback) {

    private val nfcConnector: INfcConnector

    init {
        // Injection must come before the next line, because reading emrtdSetup earlier throws
        // UninitializedPropertyAccessException.
        Idcheckio.sdkAppComponent.inject(this)
        // The injected setup chooses the connector implementation. The activity and callback are
        // handed to it.
        nfcConnector = emrtdSetup.createNfcConnector(activity, callback)
    }

    @Inject
    lateinit var emrtdSetup: IEmrtdSetup

    /**
     * Start NfcService by activating foreground dispatch
     */
    fun start() {
        LoggingService.writeLog(TAG, "start()", EnumLogLevel.DEBUG)
        nfcConnector.start()
    }

    /**
     * Stop NfcService by disabling foreground dispatch and close tag
     */

    fun stop() {
        LoggingService.writeLog(TAG, "stop()", EnumLogLevel.DEBUG)
        nfcConnector.stop()
    }

    /**
     * Start to transceive Apdu command on NFC tag
     * @param byteArray Apdu as byte array
     */
    suspend fun transceive(byteArray: ByteArray) : ByteArray? {
        LoggingService.writeLog(TAG, "transceive()", EnumLogLevel.DEBUG)
        return nfcConnector.transceive(byteArray)
    }

    /**
     * Close connection with the NFC tag
     */
    fun close() {
        LoggingService.writeLog(TAG, "close()", EnumLogLevel.DEBUG)
        nfcConnector.close()
    }

    /**
     * Connect to Tech and return historical bytes as response
     * @param intent Activity extra on NFC Tag detected
     */
    fun handleIntent(intent: Intent) {
        LoggingService.writeLog(TAG, "handleIntent()", EnumLogLevel.DEBUG)
        nfcConnector.handleIntent(intent)
    }

    companion object {
        private const val TAG = "NfcService"
    }
}
