/*
 * Connects the SDK's internal message bus to a websocket held by NetworkService. While connected,
 * it listens for BROADCAST and NETWORK messages. NETWORK_REQUEST opens or closes the socket, and
 * NETWORK_MESSAGE pushes payload bytes out. The service's callbacks come back through
 * onNetworkEvent and onServerMessage, are wrapped in a ZmqProtobuf.Network envelope and are sent
 * back to the handler. FINALIZE messages are turned into end-of-capture results for liveness and
 * video ID scan captures. The service is created on the first OPEN and released on destroy, and
 * messages that arrive while the module isn't started are dropped.
 */
package com.welnolin.idcheckio.sdk.module.network

import com.welnolin.idcheckio.sdk.bean.DocumentStepType
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParametersInternal
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.FalconEnvironmentInternal
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.module.AbstractModule
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.Module
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.network.NetworkService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf

class NetworkModule(msgHandler: IMsgHandler) : AbstractModule(msgHandler), Module, INetworkCallback,
    IAbstractMsgSender {

    /**
     * Null until the first OPEN request and null again after destroyInModule. Every use goes
     * through ?., so a CLOSE or an outgoing message that arrives before any OPEN does nothing.
     */
    private var networkService: NetworkService? = null

    //******************************************************************************************/
    // Conf and init
    //******************************************************************************************/
    override fun createInModule() {}

    override fun destroyInModule() {
        // Closing and then clearing the field makes a later OPEN build a new service instead of
        // reusing a closed one.
        networkService?.close()
        networkService = null
    }

    override fun startInModule() {}

    override fun connectInModule() {
        LoggingService.writeLog(
            TAG,
            "Connect Network Module",
            EnumLogLevel.DEBUG
        )
        // Subscribes per message type. disconnectInModule removes the same two groups, so the two
        // lists must stay in step or a listener is left registered.
        msgHandler.registerListenerForMsgType(this, MsgType.BROADCAST)
        msgHandler.registerListenerForMsgType(this, MsgType.NETWORK)
    }

    override fun disconnectInModule() {
        // Removes the listeners by the message lists from EnumMsg.groupBy, matching the two types
        // registered in connectInModule.
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.BROADCAST))
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.NETWORK))
    }

    override fun getCurrentModule(): EnumModule = EnumModule.NETWORK

    //******************************************************************************************/
    // Network service functions
    //******************************************************************************************/
    private fun onNetworkRequest(networkRequest: ZmqProtobuf.NetworkRequest) {
        LoggingService.writeLog(
            TAG,
            "Network request received : " + networkRequest.kind.name,
            EnumLogLevel.DEBUG
        )
        // Only OPEN and CLOSE are acted on. Any other kind is logged above and then ignored.
        when (networkRequest.kind) {
            ZmqProtobuf.NetworkRequest.Kind.OPEN -> {
                // Repeated OPEN requests reuse the existing service, so only the first one creates
                // it.
                if (networkService == null) {
                    networkService = NetworkService(this)
                }
                // Maps the public environment to the internal enum by name. A name with no
                // internal match is logged as a warning and falls back to PROD, so the open still
                // goes ahead.
                val environmentName = Idcheckio.environment.name
                val environment =
                    try {
                        FalconEnvironmentInternal.valueOf(environmentName)
                    } catch (e: IllegalArgumentException) {
                        LoggingService.writeLog(
                            TAG,
                            "IllegalArgumentException for FalconEnvironmentInternal.valueOf($environmentName)",
                            EnumLogLevel.WARN,
                            e
                        )
                        FalconEnvironmentInternal.PROD
                    }

                // The as? cast gives null when the token is missing or isn't a String, and connect
                // then receives null.
                val token = captureParams.getExtraParameterOrDefault(EnumExtraParametersInternal.TOKEN) as? String
                // The system property CAPTURE_URL_PROPERTY, when set, points the capture websocket
                // at another server (for example one on this machine) instead of the environment's.
                networkService?.connect(System.getProperty(CAPTURE_URL_PROPERTY) ?: environment.wss, token)
            }
            ZmqProtobuf.NetworkRequest.Kind.CLOSE -> {
                LoggingService.writeLog(
                    TAG,
                    "onNetworkRequest(CLOSE) -> calling disconnect on NetworkService",
                    EnumLogLevel.DEBUG
                )
                // Disconnects but keeps the service, so a later OPEN reuses it. Only
                // destroyInModule closes it.
                networkService?.disconnect()
            }
            else -> {
            }
        }
    }

    /**
     * A null error gives LIVENESS_SUCCESS and a non-null one gives LIVENESS_FAILURE. The error
     * itself goes out as the message data, which is null on success.
     */
    private fun sendLivenessEndMessage(error: IdcheckioError?) {
        val msg =
            if (error == null) EnumMsg.LIVENESS_SUCCESS else EnumMsg.LIVENESS_FAILURE
        msgHandler.raiseMsg(msg, error)
    }

    /**
     * Same rule as the liveness case, using the VIDEOIDSCAN_SUCCESS and VIDEOIDSCAN_FAILURE
     * messages.
     */
    private fun sendVideoScanEndMessage(error: IdcheckioError?) {
        val msg =
            if (error == null) EnumMsg.VIDEOIDSCAN_SUCCESS else EnumMsg.VIDEOIDSCAN_FAILURE
        msgHandler.raiseMsg(msg, error)
    }

    //******************************************************************************************/
    // Message handler
    //******************************************************************************************/
    override fun onMsg(msg: EnumMsg, data: Any?) {
        // Drops every message until the module is started, so nothing is opened or sent before
        // then.
        if (!isStarted) {
            return
        }
        LoggingService.writeLog("NetworkModule", "Receive Msg => $msg", EnumLogLevel.DEBUG)

        when (msg) {
            // Each cast assumes the data carries the protobuf type that matches the message. Other
            // data throws ClassCastException here.
            EnumMsg.NETWORK_REQUEST -> onNetworkRequest(data as ZmqProtobuf.NetworkRequest)

            EnumMsg.NETWORK_EVENT -> onNetworkEvent(data as ZmqProtobuf.NetworkEvent)

            EnumMsg.NETWORK_MESSAGE -> onNetworkMessage(data as ZmqProtobuf.NetworkMessage)

            EnumMsg.FINALIZE -> {
                // Only a LIVENESS document type or a VIDEOIDSCAN step produces an end message. For
                // example, LIVENESS raises LIVENESS_SUCCESS with null data, and any other capture
                // ignores FINALIZE.
                when (captureParams.getDocumentTypeOrDocumentStepType()) {
                    DocumentType.LIVENESS -> sendLivenessEndMessage(null)
                    DocumentStepType.VIDEOIDSCAN -> sendVideoScanEndMessage(null)
                    else -> {
                    }
                }
            }

            EnumMsg.FINALIZE_FAILED -> {
                // For example, LIVENESS raises LIVENESS_FAILURE carrying LIVENESS_FINALIZE_FAILED,
                // while other capture types only get the log line below.
                when (captureParams.getDocumentTypeOrDocumentStepType()) {
                    DocumentType.LIVENESS -> sendLivenessEndMessage(
                        IdcheckioError.LIVENESS_FINALIZE_FAILED
                    )
                    DocumentStepType.VIDEOIDSCAN -> sendVideoScanEndMessage(
                        IdcheckioError.VIDEOIDSCAN_FINALIZE_FAILED
                    )
                    else -> {
                    }
                }
                LoggingService.writeLog(
                    TAG,
                    "Stopping on FINALIZE_FAILED",
                    EnumLogLevel.DEBUG
                )
            }

            EnumMsg.FINALIZE_FAILED_CAPTURE_TIMEOUT -> {
                when (captureParams.getDocumentTypeOrDocumentStepType()) {
                    // Both capture kinds report a timeout as a single FALCON_SESSION_TIMEOUT with
                    // no data, not as a failure message carrying an error.
                    DocumentType.LIVENESS, DocumentStepType.VIDEOIDSCAN -> msgHandler.raiseMsg(
                        EnumMsg.FALCON_SESSION_TIMEOUT,
                        null
                    )
                    else -> {
                    }
                }
            }
            else -> LoggingService.writeLog(
                TAG,
                "Unhandled msg: $msg",
                EnumLogLevel.DEBUG
            )
        }
    }

    //******************************************************************************************/
    // Send ws message
    //******************************************************************************************/
    private fun onNetworkMessage(networkMessage: ZmqProtobuf.NetworkMessage) {
        LoggingService.writeLog(TAG, "Network message received", EnumLogLevel.DEBUG)
        // Converts the protobuf payload to raw bytes before sending. Nothing is sent if no service
        // exists yet.
        networkService?.sendMessage(networkMessage.data.toByteArray())
    }

    //******************************************************************************************/
    // Receive ws message
    //******************************************************************************************/
    override fun onNetworkEvent(networkEvent: ZmqProtobuf.NetworkEvent) {
        LoggingService.writeLog(TAG, "Network event received", EnumLogLevel.DEBUG)
        // The module's toString() serves as the sender identity for messages that go back onto the
        // bus.
        val sender = toString()
        // Sets the envelope's event field. onServerMessage sets the msg field instead, so the two
        // callbacks differ only in which field is filled.
        val networkMsg = ZmqProtobuf.Network.newBuilder().setEvent(networkEvent).build()
        msgHandler.sendMessage(sender, networkMsg)
    }

    override fun onServerMessage(networkMessage: ZmqProtobuf.NetworkMessage) {
        LoggingService.writeLog(TAG, "Server message received", EnumLogLevel.DEBUG)
        val sender = toString()
        // Server payloads go back in the same Network envelope, using the msg field.
        val network = ZmqProtobuf.Network.newBuilder().setMsg(networkMessage).build()
        msgHandler.sendMessage(sender, network)
    }

    companion object {
        const val TAG = "NetworkModule"

        /** The system property that points the capture websocket at another URL. */
        const val CAPTURE_URL_PROPERTY = "idcheckio.capture.url"
    }
}
