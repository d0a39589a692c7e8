/*
 * Runs one signed command at a time over a transport as a small state machine. sendCommand stores
 * the command and sends a handshake, each send confirmation from the transport advances the state,
 * and each received frame is handled according to the current state. A challenge received after
 * the handshake is signed together with the command bytes using the token's private key and sent
 * back inside a 0x80 frame. A zero status then lets the next frame pass to the listener as the
 * command result. The shared currentCommand field is both the busy flag and the state holder, and
 * failures, closes and reconnects clear it.
 */
package com.selralin.keyless.command

import android.content.Context
import com.selralin.keyless.Error
import com.selralin.keyless.transport.DefaultTransportProtocol
import keyless.command.BleSocketConfiguration
import keyless.command.ChallengeSigner
import keyless.command.ClientMessage
import keyless.command.DeviceCommandPayload
import keyless.command.FramedMessage
import keyless.command.HandshakeMessage
import keyless.command.KeylessTokenInfo
import keyless.command.Logger2 as Logger
import keyless.command.ResponseStatusPayload
import keyless.command.RsaChallengeSigner
import keyless.command.SignaturePayload
import keylessprotocol.CommandProtocol
import keylessprotocol.CommandProtocolListener
import keyless.transport.TransportListener
import keyless.transport.Transport as TransportProtocol
import java.util.Arrays

/**
 * Sits between a CommandProtocolListener above and the transport below, receiving the transport's
 * callbacks itself.
 */
internal class DefaultCommandProtocol(private val log: Logger,
                                      private val challengeSigner: ChallengeSigner,
                                      private val transportProtocol: TransportProtocol) : CommandProtocol, TransportListener {

    /**
     * Receives results and failures; while it is null, events are dropped after the internal state
     * has been updated.
     */
    var listener: CommandProtocolListener? = null
        private set

    /**
     * Null when no command is in flight; sendCommand refuses new commands while it is set.
     */
    private var currentCommand: OutgoingCommand? = null

    /**
     * Builds the RSA signer and the default transport from an Android context.
     */
    constructor(context: Context,
                log: Logger) : this(log, RsaChallengeSigner(), DefaultTransportProtocol(context, log))

    init {
        // Registers for transport callbacks; without it no send, receive or close event would
        // reach the state machine.
        transportProtocol.listener = this
    }

    override fun onProtocolSend(protocol: TransportProtocol) {
        // Send confirmations with no command in flight are ignored; otherwise the state moves one
        // step, e.g. REQUESTING_TO_SEND to AWAITING_CHALLENGE after the handshake, or
        // ISSUING_COMMAND to AWAITING_CHALLENGE_ACK after the signed command.
        val command = currentCommand ?: return
        log.logWarning("#onProtocolSend")
        currentCommand?.state = command.state.updateState()
    }

    override fun onProtocolFailToSend(protocol: TransportProtocol, error: Error) {
        log.logError("#onProtocolFailToSend $error")
        // A failure with no command in flight is only logged; otherwise the command is dropped and
        // reported to the listener.
        if (currentCommand == null) {
            return
        }
        currentCommand = null
        listener?.onProtocolFailToSend(this, error)
    }

    override fun onProtocolOpen(protocol: TransportProtocol) {
        log.logWarning("#onProtocolOpen")
        listener?.onProtocolOpen(this)
    }

    override fun onProtocolFailToReceive(protocol: TransportProtocol, error: Error) {
        log.logError("#onProtocolFailToReceive $error")
        // After the command is cleared, receive failures are reported through the listener's
        // onProtocolFailToSend callback.
        if (currentCommand == null) {
            return
        }
        currentCommand = null
        listener?.onProtocolFailToSend(this, error)
    }

    override fun onProtocolReceive(protocol: TransportProtocol, dataReceived: ByteArray) {
        val command = currentCommand ?: return

        // States that wait for a send confirmation only log and drop incoming data.
        when (command.state) {
            CommandState.IDLE -> log.logVerbose("#onProtocolReceive CommandState.IDLE")
            CommandState.REQUESTING_TO_SEND -> log.logVerbose("#onProtocolReceive CommandState.REQUESTING_TO_SEND")

            CommandState.AWAITING_CHALLENGE -> {
                log.logVerbose("#onProtocolReceive CommandState.AWAITING_CHALLENGE")
                // Each helper clears the command and notifies the listener itself on failure, so a
                // null result only needs to stop processing here.
                val signature = getSignatureOrClearCommand(dataReceived) ?: return

                val signedChallenge = signChallengeOrClearCommand(command, signature) ?: return

                // The payload carries the token info, the original command bytes and the signature
                // over those bytes plus the device's challenge.
                val commandPayload = DeviceCommandPayload.create(
                        command.keylessTokenInfo,
                        command.deviceCommandMessage,
                        signedChallenge).toBytes()

                // The state moves to ISSUING_COMMAND before sending, so the following
                // onProtocolSend advances it to AWAITING_CHALLENGE_ACK; if it were set after the
                // send, a confirmation delivered during sendData would apply to AWAITING_CHALLENGE
                // instead.
                currentCommand?.state = command.state.updateState()
                transportProtocol.sendData(FramedMessage(0x80.toByte(), commandPayload)
                        .encode())
            }

            CommandState.ISSUING_COMMAND -> log.logVerbose("#onProtocolReceive CommandState.ISSUING_COMMAND")
            CommandState.AWAITING_CHALLENGE_ACK -> {
                log.logVerbose("#onProtocolReceive CommandState.AWAITING_CHALLENGE_ACK")
                val ack = getAckOrClearCommand(dataReceived) ?: return

                // Zero is the only accepted status; any other value ends the command with
                // AckError.
                if (ack == 0) {
                    currentCommand?.state = command.state.updateState()
                } else {
                    currentCommand = null
                    log.logError("Challenge failed ack $ack")
                    listener?.onProtocolFailToSend(this, DefaultCommandProtocolError.AckError)
                }
            }

            CommandState.AWAITING_COMMAND_RESULT -> {
                log.logVerbose("#onProtocolReceive CommandState.AWAITING_COMMAND_RESULT")
                // The command is cleared before the listener is called, so the listener may start
                // the next command from inside the callback.
                currentCommand = null
                listener?.onProtocolReceive(this, dataReceived)
            }
        }
    }

    /**
     * Parses a status frame into an Int; if ResponseStatusPayload throws IllegalArgumentException,
     * the command ends with MalformedDataError.
     */
    private fun getAckOrClearCommand(payload: ByteArray): Int? {
        val ack: Int
        try {
            ack = ResponseStatusPayload(payload).value.toInt()
        } catch (error: IllegalArgumentException) {
            currentCommand = null
            log.logError("Error occured on receiving challenge ack. Error: $error")
            listener?.onProtocolFailToSend(this, DefaultCommandProtocolError.MalformedDataError)
            return null
        }
        return ack
    }

    /**
     * Extracts the challenge bytes from a signature frame; if parsing throws
     * IllegalArgumentException, the command ends with MalformedDataError.
     */
    private fun getSignatureOrClearCommand(payload: ByteArray): ByteArray? {
        val signature: ByteArray
        try {
            signature = SignaturePayload(payload).signature
        } catch (error: IllegalArgumentException) {
            currentCommand = null
            listener?.onProtocolFailToSend(this, DefaultCommandProtocolError.MalformedDataError)
            return null
        }
        return signature
    }

    /**
     * Signs the command bytes followed by the challenge, e.g. a 10-byte command and a 16-byte
     * challenge give 26 signed bytes; any exception from the signer is reported as
     * MalformedDataError.
     */
    private fun signChallengeOrClearCommand(command: OutgoingCommand, signature: ByteArray): ByteArray? {
        val signedChallenge: ByteArray

        try {
            signedChallenge = challengeSigner.sign(
                    command.deviceCommandMessage + signature,
                    command.keylessTokenInfo.reservationPrivateKey)
        } catch (error: Exception) {
            currentCommand = null
            listener?.onProtocolFailToSend(this, DefaultCommandProtocolError.MalformedDataError)
            return null
        }

        return signedChallenge
    }

    override fun onProtocolClose(protocol: TransportProtocol) {
        log.logWarning("#onProtocolClose")
        // Closing drops any command in flight without a separate failure callback; the listener
        // only gets onProtocolClose.
        currentCommand = null
        listener?.onProtocolClose(this)
    }

    override fun onProtocolClosedUnexpectedly(protocol: TransportProtocol, error: Error) {
        log.logWarning("#onProtocolClosedUnexpectedly")
        currentCommand = null
        listener?.onProtocolClosedUnexpectedly(this, error)
    }

    override fun connect(configuration: BleSocketConfiguration) {
        log.logVerbose("Initiating connection in CommandProtocol layer")
        // Clearing first stops a command from an earlier connection from consuming frames on the
        // new one.
        currentCommand = null
        transportProtocol.open(configuration)
    }

    override fun setListener(listener: CommandProtocolListener?) {
        this.listener = listener
    }

    override fun close() {
        log.logVerbose("Closing connection in CommandProtocol layer")
        currentCommand = null
        transportProtocol.close()
    }

    override fun sendCommand(message: ClientMessage) {
        log.logVerbose("Sending operation to keyless device")
        // A second command while one is in flight is dropped without notifying the listener.
        if (currentCommand != null) {
            log.logDebug("Operation in progress")
            return
        }
        // Starts in REQUESTING_TO_SEND so that the handshake's send confirmation moves it to
        // AWAITING_CHALLENGE.
        currentCommand = OutgoingCommand(message.deviceCommandMessage,
                message.keylessTokenInfo,
                CommandState.REQUESTING_TO_SEND)
        transportProtocol.sendData(HandshakeMessage().encode())
    }

    /**
     * Holds the command bytes, the token and the current step; state is mutable so steps advance
     * in place.
     */
    private data class OutgoingCommand(val deviceCommandMessage: ByteArray,
                                       val keylessTokenInfo: KeylessTokenInfo,
                                       var state: CommandState) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OutgoingCommand) return false

            // The byte array is compared by reference, not by content.
            if (deviceCommandMessage !== other.deviceCommandMessage) return false
            if (keylessTokenInfo != other.keylessTokenInfo) return false
            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the array by content and folds in the other fields with a multiplier of 31.
            var result = Arrays.hashCode(deviceCommandMessage)
            result = 31 * result + keylessTokenInfo.hashCode()
            result = 31 * result + state.hashCode()
            return result
        }
    }

    /**
     * Each constant's updateState returns the next step in a fixed order, with
     * AWAITING_COMMAND_RESULT wrapping to IDLE.
     */
    private enum class CommandState {
        IDLE {
            override fun updateState(): CommandState {
                return REQUESTING_TO_SEND
            }
        },
        REQUESTING_TO_SEND {
            override fun updateState(): CommandState {
                return AWAITING_CHALLENGE
            }
        },
        AWAITING_CHALLENGE {
            override fun updateState(): CommandState {
                return ISSUING_COMMAND
            }
        },
        ISSUING_COMMAND {
            override fun updateState(): CommandState {
                return AWAITING_CHALLENGE_ACK
            }
        },
        AWAITING_CHALLENGE_ACK {
            override fun updateState(): CommandState {
                return AWAITING_COMMAND_RESULT
            }
        },
        AWAITING_COMMAND_RESULT {
            override fun updateState(): CommandState {
                return IDLE
            }
        };

        abstract fun updateState(): CommandState
    }

    /**
     * Errors this layer passes to the listener for malformed frames and for a non-zero status.
     */
    sealed class DefaultCommandProtocolError : Error() {
        object MalformedDataError : DefaultCommandProtocolError()
        object AckError : DefaultCommandProtocolError()
        object CommandFailedError : DefaultCommandProtocolError()
    }
}
