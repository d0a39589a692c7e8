package com.selralin.keyless

import android.content.Context
import com.selralin.keyless.command.DefaultCommandProtocol
import keyless.command.BleSocketConfiguration
import keyless.command.ClientMessage
import keyless.command.CommandListener
import keyless.command.DeviceCommandSerializer
import keyless.command.DeviceMessageParser
import keyless.command.DeviceResponseParser
import keyless.command.FilteringLogger
import keyless.command.KeylessOperation
import keyless.command.KeylessTokenDecoder
import keyless.command.KeylessTokenParser
import keyless.command.Logger2
import keyless.command.OperationMessageStrategy
import keyless.command.OperationsEncoder
import keyless.command.ResultCallback
import keylessprotocol.CommandProtocol
import keylessprotocol.CommandProtocolListener

class KeylessClient internal constructor(
    private val log: Logger2,
    private val keylessTokenTransformer: KeylessTokenDecoder,
    private val deviceCommandTransformer: OperationsEncoder,
    private val deviceToAppMessageTransformer: DeviceMessageParser,
    private val commandProtocol: CommandProtocol
) : CommandProtocolListener {
    /** Indicates if connection to keyless device is active */
    val isConnected: Boolean
        get() = connected
    // Listens on events/errors originating from this client
    var listener: CommandListener? = null
    private var pendingRequest: ClientMessage? = null
    private var operationsCallback: ResultCallback? = null
    private var connected = false

    constructor(
        context: Context,
        log: Logger2
    ) : this(
        log = FilteringLogger(log),
        keylessTokenTransformer = KeylessTokenParser(),
        deviceCommandTransformer = DeviceCommandSerializer(FilteringLogger(log)),
        deviceToAppMessageTransformer = DeviceResponseParser(),
        commandProtocol = DefaultCommandProtocol(context, FilteringLogger(log))
    )

    init {
        // All protocol events are routed to this client from construction onward.
        commandProtocol.setListener(this)
    }

    companion object

    private fun processReceivedData(dataReceived: ByteArray) {
        // Any parse exception is reported as CommandFailedError, and the original exception is not
        // passed on.
        val response = try {
            deviceToAppMessageTransformer.parse(dataReceived)
        } catch (e: Exception) {
            operationsCallback?.onError(DefaultKeylessClientError.CommandFailedError)
            return
        }
        if (response.success) {
            operationsCallback?.onSuccess()
        } else {
            operationsCallback?.onError(response.error)
        }
    }

    /** Connects to a keyless device.
     * @property keylessToken Token containing the necessary information to connect to a keyless device.
     * @exception DefaultKeylessClientError.AlreadyConnected -> Indicates that a connection to a keyless device is already active.
     */
    fun connect(keylessToken: String) {
        // isConnected becomes true only when onProtocolOpen fires, not when connect returns.
        if (isConnected) {
            log.logError("A successful connection to the keyless device is active")
            throw DefaultKeylessClientError.AlreadyConnected
        }
        val tokenInfo = keylessTokenTransformer.decode(keylessToken)
        // Only the service id comes from the token. Both characteristic ids are fixed for every
        // device.
        val configuration = BleSocketConfiguration(
            serviceId = tokenInfo.bleServiceUUID,
            writeCharacteristicId = "430F2EA3-C765-4051-9134-A341254CFD00",
            readCharacteristicId = "906EE7E0-D8DB-44F3-AF54-6B0DFCECDF1C"
        )
        log.logInformation("Connecting to keyless device")
        commandProtocol.connect(configuration)
    }

    /** Disconnects from a keyless device. */
    fun disconnect() {
        // State is cleared here immediately instead of waiting for onProtocolClose, so replies
        // arriving during shutdown are ignored.
        pendingRequest = null
        connected = false
        log.logInformation("Closing connection to keyless device")
        commandProtocol.close()
    }

    /** Sends operations to a keyless device.
     * @property operations operations to be sent to the keyless device.
     * @property keylessToken Token containing the necessary information to issue a request to a keyless device.
     * @exception DefaultKeylessClientError.NotConnected -> Indicates that no connection to a keyless device is active.
     */
    fun sendOperations(operations: Set<KeylessOperation>, keylessToken: String) {
        if (!isConnected) {
            log.logError("No active connection to keyless device")
            throw DefaultKeylessClientError.NotConnected
        }
        // The token is decoded before any state changes, so if decoding throws, the previous
        // callback and pending request stay untouched.
        val tokenInfo = keylessTokenTransformer.decode(keylessToken)
        // Each send replaces the callback, so results from an earlier request can no longer reach
        // its callback.
        this.operationsCallback = OperationMessageStrategy(this, operations)
        val bytes = deviceCommandTransformer.encode(operations)

        val clientMessage = ClientMessage(bytes, tokenInfo)
        // This is set before sendCommand so that a reply or failure reported during that call
        // still matches this request.
        this.pendingRequest = clientMessage
        log.logInformation("Sending operations to keyless device")
        commandProtocol.sendCommand(clientMessage)
    }

    override fun onProtocolClose(protocol: CommandProtocol) {
        log.logInformation("Connection terminated successfully with keyless device")
        connected = false
        pendingRequest = null
        listener?.onDisconnected()
    }

    override fun onProtocolOpen(protocol: CommandProtocol) {
        log.logInformation("Successful connection established with keyless device")
        connected = true
        listener?.run { onConnected(this@KeylessClient) }
    }

    override fun onProtocolReceive(protocol: CommandProtocol, dataReceived: ByteArray) {
        log.logInformation("Data received from keyless device")
        // A reply is handled only while a request is outstanding. Clearing it before parsing means
        // each request gets at most one result, and data arriving after a disconnect or a second
        // reply is dropped.
        if (pendingRequest == null) return
        pendingRequest = null
        processReceivedData(dataReceived)
    }

    override fun onProtocolFailToSend(protocol: CommandProtocol, error: Error) {
        log.logError("Protocol error: $error")
        // Send failures follow the same one-result rule as received data. A failure with no
        // outstanding request is only logged.
        if (pendingRequest == null) return
        pendingRequest = null
        operationsCallback?.onError(error)
    }

    override fun onProtocolClosedUnexpectedly(protocol: CommandProtocol, error: Error) {
        log.logError("Connection close unexpectedly. Error: $error")
        // The operations callback is not told about this error. Only the listener hears of the
        // unexpected close.
        connected = false
        pendingRequest = null
        listener?.onCommandError(this, error)
    }

    /** Errors not related to keyless token specifically */
    internal sealed class DefaultKeylessClientError : Error(null, null) {
        /** Indicates that a connection attempt was made while a successful connection to a keyless device is active. */
        object AlreadyConnected : DefaultKeylessClientError()

        /** Indicates that an attempt was made to send a resquest while no active connection to a keyless device exists. */
        object NotConnected : DefaultKeylessClientError()

        /** Indicates that the response from the keyless device could not be processed. */
        object CommandFailedError : DefaultKeylessClientError()
    }
}
