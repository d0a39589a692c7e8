/*
 * Runs a framed message protocol over a KeylessSocket and reports results to a TransportListener.
 * open() connects the socket, and once it is subscribed a one-byte sync message repeats until the
 * peer sends the expected handshake request. The class answers with a handshake frame and waits
 * for the matching ack before reporting the protocol open. Outgoing messages are encoded as frames
 * and sent in chunks no larger than the socket's maxPayloadSize, one chunk per notification-sent
 * callback. Incoming notifications are joined in a buffer until the length announced by the first
 * chunk is reached, then handled according to the connection state.
 */
package com.selralin.keyless.transport

import android.content.Context
import android.os.Handler
import android.os.Looper
import ble.peripheral.BleKeylessSocket
import ble.peripheral.KeylessSocket
import ble.peripheral.SocketListener
import com.selralin.keyless.Error
import keyless.command.BleSocketConfiguration
import keyless.command.DelayedExecutor
import keyless.command.DelayedExecutor2 as HandlerDelayedExecutor
import keyless.command.Logger2 as Logger
import keyless.command.ResponseSuccessParser
import keyless.command.intsToBytes
import keyless.transport.Transport
import keyless.transport.TransportListener
import kotlin.math.min

/**
 * Acts as the socket's own listener, so every socket callback lands in the overrides below; the
 * protocol's progress lives in the state, incoming and outgoing fields.
 */
class DefaultTransportProtocol(
    private val log: Logger,
    private val executer: DelayedExecutor,
    private val socket: KeylessSocket,
) : Transport, SocketListener {

    /**
     * Builds the socket from the context and schedules delayed work through a DelayedExecutor2
     * wrapping a Handler on the main looper.
     */
    constructor(context: Context, log: Logger) :
            this(
                log,
                HandlerDelayedExecutor(Handler(Looper.getMainLooper())),
                BleKeylessSocket(context, log)
            )

    /**
     * States run in order: IDLE to CONNECTING on open, to SYNCING on onSubscribed, to HANDSHAKING
     * on a valid handshake request, and to CONNECTED on a valid ack; close, failWith and onClosed
     * return to IDLE.
     */
    private enum class ConnectionState {
        IDLE,
        CONNECTING,
        SYNCING,
        HANDSHAKING,
        CONNECTED,
    }

    /**
     * MalformedDataError covers length overruns and failed ResponseParser checks,
     * SocketNotConnected a null maxPayloadSize, InvalidHandshakeError any handshake frame that
     * differs from the stored constants, and BinaryDataAckFailed a success flag of false.
     */
    sealed class DefaultTransportProtocolError : Error() {
        object MalformedDataError : DefaultTransportProtocolError()
        object SocketNotConnected : DefaultTransportProtocolError()
        object InvalidHandshakeError : DefaultTransportProtocolError()
        object BinaryDataAckFailed : DefaultTransportProtocolError()
    }

    /**
     * A frame being reassembled: the bytes so far and the total length the frame header announced;
     * equality compares array contents rather than array identity.
     */
    class Incoming(val data: ByteArray, val dataLength: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Incoming) return false

            if (!data.contentEquals(other.data)) return false
            if (dataLength != other.dataLength) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.contentHashCode()
            result = 31 * result + dataLength
            return result
        }

        override fun toString(): String {
            return "Incoming(data=${data.contentToString()}, dataLength=$dataLength)"
        }
    }

    /**
     * A whole encoded message and the offset of its next unsent byte.
     */
    class Outgoing(val data: ByteArray, val byteIndex: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Outgoing) return false

            if (!data.contentEquals(other.data)) return false
            if (byteIndex != other.byteIndex) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.contentHashCode()
            result = 31 * result + byteIndex
            return result
        }

        override fun toString(): String {
            return "Outgoing(data=${data.contentToString()}, byteIndex=$byteIndex)"
        }
    }

    /**
     * Null when no message is being chunked; a new send replaces whatever is stored here.
     */
    private var outgoing: Outgoing? = null
    /**
     * Null when no frame is being assembled; onDataReceived clears it as soon as a frame is
     * complete or too long.
     */
    private var incoming: Incoming? = null
    private var state: ConnectionState = ConnectionState.IDLE
    override var listener: TransportListener? = null

    /**
     * Registering here means socket callbacks reach this object before open is ever called.
     */
    init {
        socket.setListener(this)
    }

    /**
     * The recognisers check only length and the type byte at index 1; the protocol version at
     * index 0 is left to the later checks.
     */
    private fun isHandshakeRequest(dataReceived: ByteArray): Boolean {
        return dataReceived.size == 6 && dataReceived[1] == 1.toByte()
    }

    private fun isHandshakeAck(dataReceived: ByteArray): Boolean {
        return dataReceived.size == 6 && dataReceived[1] == 2.toByte()
    }

    /**
     * Only the first notification of a frame passes through this check, so it must already hold at
     * least the 7 header and footer bytes.
     */
    private fun isExtendedAppData(dataReceived: ByteArray): Boolean {
        return dataReceived.size >= 7 && dataReceived[1] == 36.toByte()
    }

    private fun isBinaryDataResponse(dataReceived: ByteArray): Boolean {
        return dataReceived.size == 10 && dataReceived[1] == 34.toByte()
    }

    /**
     * The first complete frame while SYNCING must equal handshakeRequest exactly; switching to
     * HANDSHAKING before replying is also what stops the repeating sync loop, which checks for
     * SYNCING.
     */
    private fun handleSyncResponse(data: ByteArray) {
        log.logVerbose("#handleDataOnConnectionSync")
        if (data.contentEquals(handshakeRequest)) {
            state = ConnectionState.HANDSHAKING
            val handshakeMessage = HandshakeMessage()
            send(handshakeMessage)
        } else {
            failWith(DefaultTransportProtocolError.InvalidHandshakeError)
        }
    }

    /**
     * Only an exact match with handshakeAck completes the connection; any other frame tears it
     * down.
     */
    private fun handleHandshakeAck(data: ByteArray) {
        log.logVerbose("handleDataOnConnectionHandshake")
        if (data.contentEquals(handshakeAck)) {
            state = ConnectionState.CONNECTED
            listener?.onProtocolOpen(this)
        } else {
            failWith(DefaultTransportProtocolError.InvalidHandshakeError)
        }
    }

    /**
     * Once connected, the peer may send the handshake request again, and it gets the same reply; a
     * matching ack is ignored, while a differing one of either kind closes the connection.
     */
    private fun handleConnectedData(data: ByteArray) {
        if (isHandshakeRequest(data)) {
            if (data.contentEquals(handshakeRequest)) {
                send(HandshakeMessage())
            } else {
                failWith(DefaultTransportProtocolError.InvalidHandshakeError)
            }
        } else if (isHandshakeAck(data)) {
            if (!data.contentEquals(handshakeAck)) {
                failWith(DefaultTransportProtocolError.InvalidHandshakeError)
            }
        } else {
            // When the parser yields no success flag the frame is treated as an app data response;
            // true and false are reported as send success or send failure.
            val successParser = ResponseSuccessParser(data)
            val success = successParser.success
            if (success == null) {
                try {
                    // check that the data is a valid app data response
                    val responseParser = ResponseParser(data)

                    // then pass the data to the listener
                    listener?.onProtocolReceive(this, responseParser.body)
                } catch (e: IllegalArgumentException) {
                    // ResponseParser signals any failed check with IllegalArgumentException; the
                    // failure is reported but the connection stays open.
                    listener?.onProtocolFailToReceive(
                        this,
                        DefaultTransportProtocolError.MalformedDataError
                    )
                }
            } else if (success == false) {
                listener?.onProtocolFailToSend(
                    this,
                    DefaultTransportProtocolError.BinaryDataAckFailed
                )
            } else if (success == true) {
                listener?.onProtocolSend(this)
            }
        }
    }

    /**
     * Frames arriving while IDLE or CONNECTING are dropped.
     */
    private fun dispatchReceived(data: ByteArray) {
        log.logWarning("#handleReceivedData $state")
        when (state) {
            ConnectionState.CONNECTED -> handleConnectedData(data)
            ConnectionState.CONNECTING -> {}
            ConnectionState.HANDSHAKING -> handleHandshakeAck(data)
            ConnectionState.IDLE -> {}
            ConnectionState.SYNCING -> handleSyncResponse(data)
        }
    }

    /**
     * When a frame is already in progress, the new bytes are appended without inspection;
     * otherwise the first chunk's header decides the expected total length.
     */
    private fun accumulateIncoming(dataReceived: ByteArray) {
        val incoming = this.incoming
        if (incoming != null) {
            this.incoming =
                Incoming(incoming.data + dataReceived, incoming.dataLength)
        } else if (isExtendedAppData(dataReceived)) {
            log.logVerbose("#isIncomingExtendedAppDataMessage")
            // The expected length is 7 plus a little-endian 16-bit body length at bytes 2 (low)
            // and 3 (high): for example 0x10 and 0x01 give 7 + 256 + 16 = 279.
            this.incoming = Incoming(
                dataReceived,
                7 + ((dataReceived[3].toInt() and 0xFF) shl 8) + (dataReceived[2].toInt() and 0xFF)
            )
        } else if (isHandshakeRequest(dataReceived) || isHandshakeAck(dataReceived)) {
            log.logVerbose("#isHandshakeRequest or #isThridPartyDataAck")
            this.incoming = Incoming(dataReceived, 6)
        } else if (isBinaryDataResponse(dataReceived)) {
            log.logVerbose("#isBinaryDataResponse")
            this.incoming = Incoming(dataReceived, 10)
        } else {
            // incoming stays null here, so onDataReceived returns without dispatching.
            log.logError("Unknown incoming data")
        }
    }

    /**
     * Sends the single sync byte and reschedules itself after 1 unit of the executor's delay for
     * as long as the state remains SYNCING; any state change ends the loop.
     */
    private fun sendSyncMessage() {
        log.logWarning("sending sync message while in state $state")
        if (this.state == ConnectionState.SYNCING) {
            send(SyncMessage())
            executer.schedule(1) { sendSyncMessage() }
        }
    }

    /**
     * Resets the offset to 0 and calls onNotificationSent directly to push the first chunk; the
     * socket's later notification-sent callbacks push the rest.
     */
    private fun send(transportMessage: TransportMessage) {
        log.logWarning("Send transport message")
        outgoing = Outgoing(transportMessage.bytes, 0)
        onNotificationSent(socket)
    }

    override fun sendData(data: ByteArray) {
        send(AppDataMessage(data))
    }

    /**
     * Only an IDLE transport starts connecting; otherwise the call is logged and ignored.
     */
    override fun open(configuration: BleSocketConfiguration) {
        log.logVerbose("opening connection transport layer")
        if (this.state == ConnectionState.IDLE) {
            this.state = ConnectionState.CONNECTING
            socket.connect(configuration)
        } else {
            log.logDebug("Trying to open a connection to keyless device while state is $state")
        }
    }

    override fun close() {
        this.incoming = null
        this.outgoing = null
        this.state = ConnectionState.IDLE
        socket.close()
    }

    /**
     * Buffers and state are reset before the socket is closed and the listener notified, so a
     * later open starts clean.
     */
    private fun failWith(error: Error) {
        state = ConnectionState.IDLE
        this.incoming = null
        this.outgoing = null
        socket.close()
        listener?.onProtocolClosedUnexpectedly(this, error)
    }

    override fun onError(socket: KeylessSocket, error: Error) {
        failWith(error)
    }

    private fun onSent() {
        log.logVerbose("#handleSent")
    }

    /**
     * The chunk holds min(remaining, mtu) bytes, and its index is the offset after it; for 279
     * bytes with mtu 20 at offset 260, the chunk has 19 bytes and index 279, and the next call
     * returns null.
     */
    private fun createChunk(data: ByteArray, startingIndex: Int, mtu: Int): Chunk? {
        val chunkSize = min(data.size - startingIndex, mtu)
        if (chunkSize > 0) {
            return Chunk(
                data.copyOfRange(startingIndex, startingIndex + chunkSize),
                startingIndex + chunkSize
            )
        }
        return null
    }

    /**
     * Checks the buffered length against the expected one: too long drops the frame as malformed,
     * equal dispatches it, and shorter waits for more chunks.
     */
    override fun onDataReceived(socket: KeylessSocket, dataReceived: ByteArray) {
        log.logVerbose("#onSocketReceive")
        accumulateIncoming(dataReceived)
        val incoming = this.incoming ?: return
        if (incoming.data.size > incoming.dataLength) {
            log.logError("The data received (${incoming.data.size}) exceeds the expected (${incoming.dataLength}) length")
            this.incoming = null
            listener?.onProtocolFailToReceive(this, DefaultTransportProtocolError.MalformedDataError)
        } else if (incoming.data.size == incoming.dataLength) {
            // The buffer is cleared before dispatch so that a handler that sends or fails starts
            // from an empty buffer.
            this.incoming = null
            dispatchReceived(incoming.data)
        }
    }

    /**
     * The sync loop starts only from CONNECTING; a subscription in any other state is logged and
     * ignored.
     */
    override fun onSubscribed(socket: KeylessSocket) {
        if (this.state == ConnectionState.CONNECTING) {
            this.state = ConnectionState.SYNCING
            sendSyncMessage()
        } else {
            log.logError("Socket opening while state is $state")
        }
    }

    /**
     * Also called by send itself; each call sends at most one chunk and advances the stored offset
     * past it.
     */
    override fun onNotificationSent(socket: KeylessSocket) {
        val out = outgoing ?: return
        val mtu = if (this.socket.maxPayloadSize != null) {
            this.socket.maxPayloadSize
        } else {
            // outgoing stays stored here, so a later notification-sent callback may resume from
            // the same offset.
            log.logError("MTU is null")
            listener?.onProtocolFailToSend(this, DefaultTransportProtocolError.SocketNotConnected)
            return
        }
        val chunk = createChunk(out.data, out.byteIndex, mtu!!)
        // A null chunk means every byte has been sent, so the message is dropped.
        if (chunk == null) {
            outgoing = null
            onSent()
        } else {
            outgoing = Outgoing(out.data, chunk.index)
            socket.send(chunk.data)
        }
    }

    /**
     * When connected, a failed send only discards the message; during setup, it closes the whole
     * connection.
     */
    override fun onSendFailed(socket: KeylessSocket, error: Error) {
        log.logError("#onSocketFailToSend $state")
        when (state) {
            ConnectionState.CONNECTED -> {
                outgoing = null
                listener?.onProtocolFailToSend(this, error)
            }

            else -> failWith(error)
        }
    }

    /**
     * Mirrors failWith's reset but reports a normal close to the listener.
     */
    override fun onClosed(socket: KeylessSocket) {
        log.logWarning("#onSocketClose")
        this.state = ConnectionState.IDLE
        this.incoming = null
        this.outgoing = null
        listener?.onProtocolClose(this)
    }

    private interface TransportMessage {
        val bytes: ByteArray
    }

    /**
     * Sent raw, without framing, header or checksum.
     */
    private class SyncMessage : TransportMessage {
        override val bytes = byteArrayOf(0x55)
    }

    /**
     * The frame layout is version 2, type, length low byte, an optional length high byte, body,
     * two checksum bytes and trailer 3. A 4-byte body without the extended length therefore gives
     * a 10-byte frame.
     */
    private open class FramedMessage(
        private val type: Byte,
        private val body: ByteArray,
        private val extendedLength: Boolean,
    ) : TransportMessage {

        override val bytes: ByteArray
            get() {
                val protocolVersion = 2.toByte()
                val trailer = 3.toByte()

                // The low length byte always comes first, so the extended form is little-endian
                // and matches how ResponseParser and accumulateIncoming read it.
                val headers = byteArrayOf(protocolVersion, type) +
                        (body.size and 0xFF).toByte()

                val extendedHeaders = if (extendedLength) {
                    headers + ((body.size shr 8) and 0xFF).toByte()
                } else headers

                val messageWithoutChecksum = extendedHeaders + body
                val checksum = computeChecksum(messageWithoutChecksum)

                return messageWithoutChecksum + checksum + trailer
            }

        /**
         * Two running sums modulo 256: the first adds each byte, the second adds each new first
         * sum. For 02 88 01 00 10, the first runs 02 8A 8B 8B 9B and the second 02 8C 17 A2 3D.
         * Masking with 0xFF makes sign-extended negative bytes give the same result.
         */
        private fun computeChecksum(bytes: ByteArray): ByteArray {
            var firstChecksumByte: Byte = 0
            var secondChecksumByte: Byte = 0

            for (it in bytes) {
                firstChecksumByte = ((firstChecksumByte + it) and 0xFF).toByte()
                secondChecksumByte =
                    ((secondChecksumByte + firstChecksumByte) and 0xFF).toByte()
            }

            return byteArrayOf(firstChecksumByte, secondChecksumByte)
        }
    }

    /**
     * App data always uses the two-byte length, so a body of up to 65535 bytes fits the header.
     */
    private class AppDataMessage(body: ByteArray) :
        FramedMessage(messageType.toByte(), body, true) {
        companion object {
            private const val messageType = 0x88
        }
    }

    /**
     * Checks, in order, the minimum size, version 2, type 36, trailer 3, the total against the
     * header length and the checksum; any failure throws IllegalArgumentException from require.
     */
    private class ResponseParser(bytes: ByteArray) {
        val body: ByteArray

        init {
            require(bytes.size >= 7)
            require(bytes.first() == 2.toByte())
            require(bytes[1] == 36.toByte())
            require(bytes.last() == 3.toByte())

            val length = 7 + ((bytes[3].toInt() and 0xFF) shl 8) + (bytes[2].toInt() and 0xFF)
            require(bytes.size == length)

            // The checksum covers every byte before the two checksum bytes, which sit just before
            // the trailer.
            val expectedChecksum = checksumOf(bytes.copyOfRange(0, bytes.size - 3))
            val actualChecksum = bytes.copyOfRange(bytes.size - 3, bytes.size - 1)
            require(actualChecksum.contentEquals(expectedChecksum))

            // The body sits between the 4-byte header and the 3-byte footer.
            body = bytes.copyOfRange(4, bytes.size - 3)
        }

        companion object {
            private fun checksumOf(bytes: ByteArray): ByteArray {
                var firstChecksumByte: Byte = 0
                var secondChecksumByte: Byte = 0

                for (it in bytes) {
                    firstChecksumByte = ((firstChecksumByte + it) and 0xFF).toByte()
                    secondChecksumByte =
                        ((secondChecksumByte + firstChecksumByte) and 0xFF).toByte()
                }
                return byteArrayOf(firstChecksumByte, secondChecksumByte)
            }
        }
    }

    /**
     * Uses the short one-byte length, since its 4-byte body always fits.
     */
    private class HandshakeMessage :
        FramedMessage(messageType.toByte(), bodyHead + bodyTail, false) {
        companion object {
            private val bodyHead = byteArrayOf(0x5F.toByte(), 0x10.toByte())
            private val bodyTail = byteArrayOf(0x01, 0x00)

            private const val messageType = 0x81
        }
    }

    /**
     * One slice of an outgoing message and the offset of the first byte after it.
     */
    private class Chunk(val data: ByteArray, val index: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Chunk) return false

            if (!data.contentEquals(other.data)) return false
            if (index != other.index) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.contentHashCode()
            result = 31 * result + index
            return result
        }

        override fun toString(): String {
            return "Chunk(data=${data.contentToString()}, index=$index)"
        }
    }

    /**
     * Both constants are whole six-byte frames; contentEquals requires every byte to match, so any
     * difference fails the handshake.
     */
    companion object {
        private val handshakeRequest = intsToBytes(intArrayOf(
            0x02,
            0x01,
            0x00,
            0x03,
            0x08,
            0x03
        ))
        private val handshakeAck = intsToBytes(intArrayOf(
            0x02,
            0x02,
            0x00,
            0x04,
            0x0a,
            0x03
        ))
    }
}
