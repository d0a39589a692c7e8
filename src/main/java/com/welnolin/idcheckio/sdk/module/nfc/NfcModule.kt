/*
 * Connects the device's NFC reader to the SDK's message bus. Once connectInModule has registered
 * its listeners, START_NFC or LIVENESS_TUTORIAL starts the NfcService. A detected chip comes back
 * through onIntent and onIntentParsed, which send its historical bytes. Each NFC_MESSAGE then
 * sends its APDUs to the chip on a background coroutine and returns the responses or an error. The
 * flags isAdapterStarted and paused decide whether startAdapter and stopAdapter really start or
 * stop the service, and FINALIZE or FINALIZE_FAILED ends the session.
 */
package com.welnolin.idcheckio.sdk.module.nfc

import android.app.Activity
import android.content.Intent
import android.nfc.TagLostException
import com.welnolin.android.sdkapi.SdkApi
import com.welnolin.idcheckio.sdk.bean.EmrtdSession
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.module.AbstractModule
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.Module
import com.welnolin.idcheckio.sdk.service.event.EventLogService
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.nfc.INfcCallback
import com.welnolin.idcheckio.sdk.service.nfc.NfcService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.NFCInitMessage
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.NFCMessage
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Response
import com.google.protobuf.ByteString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Arrays

/**
 * The module passes itself to NfcService as the INfcCallback, so chip detection reports back
 * through onIntentParsed.
 */
class NfcModule(msgHandler: IMsgHandler, private val activity: Activity) : AbstractModule(msgHandler), Module, IAbstractMsgSender, INfcCallback {

    /**
     * Nullable so that destroyInModule can drop the service. Every use goes through a safe call,
     * so after destruction intents and transceives do nothing, and a transceive yields null.
     */
    internal var nfcService: NfcService? = NfcService(activity, this)

    /**
     * Has a capture been started ?
     */
    private var isCaptureStarted: Boolean = false

    /**
     * Has the service been started ?
     */
    internal var isAdapterStarted: Boolean = false

    /**
     * Set only when stopAdapter(onPause = true) really stops the service, and cleared by
     * startAdapter.
     */
    private var paused = false

    private var emrtdSession: EmrtdSession? = null

    override fun getCurrentModule(): EnumModule = EnumModule.NFC

    /**
     * The activity forwards NFC intents here. The service parses them and, on success, calls
     * onIntentParsed.
     */
    fun onIntent(intent: Intent) {
        LoggingService.writeLog("NfcModule", "onIntent()", EnumLogLevel.DEBUG)
        nfcService?.handleIntent(intent)
    }

    /**
     * Sends the chip's historical bytes on the UI thread and notifies that a chip was found.
     *
     * @param historicalBytes historical bytes of the detected chip
     */
    override fun onIntentParsed(historicalBytes: ByteArray) {
        // Both steps run on the UI thread in this order: the historical bytes reach the handler
        // before CHIP_FOUND is raised.
        activity.runOnUiThread {
            this.msgHandler.sendMessage(this.toString(), NFCInitMessage.newBuilder().setHistoricalBytes(ByteString.copyFrom(historicalBytes)).build())
            Idcheckio.msgHandler.raiseMsg(EnumMsg.CHIP_FOUND, null)
        }
    }

    override fun connectInModule() {
        LoggingService.writeLog("NfcModule", "Connect NFC Module", EnumLogLevel.DEBUG)
        // LIVENESS_TUTORIAL is registered by name because it also triggers startNfc. The other
        // messages arrive through their BROADCAST and NFC types.
        msgHandler.registerListenerForMsgList(this, listOf(EnumMsg.LIVENESS_TUTORIAL), false)
        msgHandler.registerListenerForMsgType(this, MsgType.BROADCAST)
        msgHandler.registerListenerForMsgType(this, MsgType.NFC)
    }

    override fun disconnectInModule() {
        // The types registered by type are removed through their full EnumMsg.groupBy lists.
        msgHandler.removeListenerForMsgList(this, listOf(EnumMsg.LIVENESS_TUTORIAL))
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.BROADCAST))
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.NFC))
    }

    override fun startInModule() {
    }

    override fun createInModule() {
    }

    /**
     * Stops the service first, then drops it and closes the hosting activity.
     */
    override fun destroyInModule() {
        stopAdapter()
        nfcService = null
        activity.finish()
    }

    override fun onMsg(msg: EnumMsg, data: Any?) {
        LoggingService.writeLog("NfcModule", "onMsg($msg)", EnumLogLevel.DEBUG)
        when (msg) {
            EnumMsg.START_NFC -> startNfc()
            EnumMsg.STOP_NFC -> {
                // The flag is cleared before stopping, so a later startAdapter does nothing until
                // START_NFC arrives again.
                isAdapterStarted = false
                stopAdapter()
            }
            // The payload must be an NFCMessage. The cast throws for any other data.
            EnumMsg.NFC_MESSAGE -> sendData(data as ZmqProtobuf.NFCMessage)
            EnumMsg.NFC_BACK ->  destroyResources()
            EnumMsg.LIVENESS_TUTORIAL -> startNfc()
            EnumMsg.FINALIZE, EnumMsg.FINALIZE_FAILED -> {
                EventLogService.useScope { stepEmrtd(false) }
                // Only FINALIZE gives true. The else branch cannot be reached inside this case.
                val result = when (msg) {
                    EnumMsg.FINALIZE -> true
                    EnumMsg.FINALIZE_FAILED -> false
                    else -> false
                }
                Idcheckio.msgHandler.raiseMsg(EnumMsg.NFC_RESULT, result)
                destroyResources()
            }
            else -> LoggingService.writeLog("NfcModule", "Unused msg: $msg", EnumLogLevel.DEBUG)
        }
    }

    /**
     * Does nothing unless startNfc has set isAdapterStarted and no failed read or STOP_NFC has
     * cleared it since.
     */
    fun startAdapter() {
        if (isAdapterStarted) {
            LoggingService.writeLog("NfcModule", "startAdapter()", EnumLogLevel.DEBUG)
            nfcService?.start()
            paused = false
        }
    }

    /**
     * Example: with paused false, stopAdapter(true) stops the service and sets paused. A second
     * call while paused does not stop the service again. It only clears isAdapterStarted, so
     * startAdapter will not restart until START_NFC.
     */
    fun stopAdapter(onPause: Boolean = false) {
        LoggingService.writeLog("NfcModule", "stopAdapter()", EnumLogLevel.DEBUG)
        if (!paused) {
            nfcService?.stop()
            if (onPause) paused = true
        } else {
            isAdapterStarted = false
        }
    }

    /**
     * Reads the APDUs from the chip on a background coroutine, then sends the result or the error.
     * Stops at the first APDU that could not be read.
     */
    private fun sendData(nfcMessage: NFCMessage) {
        // The result builder collects one response and one duration per APDU, at matching indexes.
        // The error builder is filled only on failure, and sendResult picks it whenever its error
        // is not UNDEFINED.
        val resultMessage = NFCMessage.newBuilder()
        val errorMessage = NFCMessage.newBuilder()

        // Transceive blocks, so the reads run off the UI thread. Results and errors are posted
        // back through runOnUiThread.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                LoggingService.writeLog("NfcModule", "sendData()", EnumLogLevel.DEBUG)
                for (apdu in nfcMessage.apduList) {
                            val input = apdu.toByteArray()
                            LoggingService.writeLog(
                                    "NfcModule",
                                    "Reading apdu : ${Arrays.toString(input)}",
                                    EnumLogLevel.VERBOSE
                            )

                            val begin = SdkApi.getTime()
                            var result: ByteArray? = null
                            var localRetry = 0

                            // With maxLocalRetry = 2, localRetry goes 0, 1, 2, which allows up to
                            // three transceive calls per APDU. A null service always gives null.
                            while (localRetry <= maxLocalRetry && result == null) {
                                result = nfcService?.transceive(input)
                                localRetry++
                            }
                            // After three null answers, the read stops at this APDU. An NFC_ERROR
                            // is raised now, and after the break sendResult still sends the MISC
                            // error, so the earlier responses are dropped.
                            if (result == null) {
                                val nfcError = NFCMessage.Error.MISC
                                errorMessage.error = nfcError
                                errorMessage.miscError = "Failed to read $apdu"
                                sendError(nfcError)
                                stopAdapter()
                                isAdapterStarted = false
                                break
                            }
                            // The time is measured from before the first attempt, so it includes
                            // every retry for this APDU.
                            resultMessage.addTransceiveDurationMs((SdkApi.getTime() - begin).toInt())
                            resultMessage.addApdu(ByteString.copyFrom(result))

                        }
            } catch (e: TagLostException) {
                LoggingService.writeLog(
                        "NfcModule",
                        "TagLostException : The phone has been moved away from the chip. Connection has been lost.",
                        EnumLogLevel.ERROR,
                        e
                )
                // The connection to the tag was lost, so it is reported as CARD_DISAPPEARED and
                // the adapter stays off until START_NFC.
                val nfcError = NFCMessage.Error.CARD_DISAPPEARED
                errorMessage.error = nfcError
                sendError(nfcError)
                stopAdapter()
                isAdapterStarted = false
            } catch (e: SecurityException) {
                LoggingService.writeLog(
                        "NfcModule",
                        "SecurityException : Happening in Pixel phone when trying to send commands to a disconnected chip.",
                        EnumLogLevel.ERROR,
                        e
                )
                // Handled like TagLostException, with the same error code and the same shutdown.
                val nfcError = NFCMessage.Error.CARD_DISAPPEARED
                errorMessage.error = nfcError
                sendError(nfcError)
                stopAdapter()
                isAdapterStarted = false
            } catch (e: IOException) {
                LoggingService.writeLog(
                        "NfcModule",
                        "IOException : Nfc has been disabled by the system or by the user.",
                        EnumLogLevel.ERROR,
                        e
                )
                // An IOException is reported as NFC_DISABLED, with the same shutdown as the other
                // failures.
                val nfcError = NFCMessage.Error.NFC_DISABLED
                errorMessage.error = nfcError
                sendError(nfcError)
                stopAdapter()
                isAdapterStarted = false
            }

            // Runs on every path, after success, after a break and after any of the caught
            // exceptions. A failure therefore also sends the error builder through the handler.
            sendResult(resultMessage, errorMessage)
        }

    }

    /**
     * Raises an NFC error message that only carries the error
     *
     * @param error error type
     */
    internal fun sendError(error: NFCMessage.Error) {
        // This message carries only the error code. The MISC text stays in the builder that
        // sendResult sends.
        activity.runOnUiThread { Idcheckio.msgHandler.raiseMsg(EnumMsg.NFC_ERROR, NFCMessage.newBuilder().setError(error).build()) }
    }

    /**
     * Sends the error message if an error was set, the result message otherwise
     * @param resultBuilder result message builder
     * @param errorBuilder error message builder
     */
    internal fun sendResult(
            resultBuilder: NFCMessage.Builder,
            errorBuilder: NFCMessage.Builder
    ) {
        activity.runOnUiThread {
            // Only one message is sent: the error if any was set, otherwise all collected
            // responses.
            msgHandler.sendMessage(this.toString(), if (errorBuilder.error != NFCMessage.Error.UNDEFINED) errorBuilder.build() else resultBuilder.build())
        }
    }

    private fun startNfc() {
        LoggingService.writeLog("NfcModule", "checkAndStart(isAdapterStarted=$isAdapterStarted)", EnumLogLevel.DEBUG)
        // START_NFC is acknowledged with OK even when the start came from LIVENESS_TUTORIAL, and
        // before the adapter starts.
        msgHandler.sendCtrlMsgResponse(this.toString(), EnumMsg.START_NFC, Response.Status.OK)
        // Only the first start records a loading time. Each later start counts as a retry.
        if (!isCaptureStarted) {
            EventLogService.useScope { addLoadingTime() }
            isCaptureStarted = true
        } else {
            EventLogService.increaseCurrentRetryNb()
        }
        isAdapterStarted = true
        startAdapter()

    }

    /**
     * Number of extra transceive attempts for an APDU that returned nothing
     */
    internal val maxLocalRetry = 2

}
