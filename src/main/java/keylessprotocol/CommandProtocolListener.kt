package keylessprotocol

import com.selralin.keyless.Error

interface CommandProtocolListener {
    fun onProtocolOpen(protocol: CommandProtocol)
    fun onProtocolReceive(protocol: CommandProtocol, dataReceived: ByteArray)
    fun onProtocolFailToSend(protocol: CommandProtocol, error: Error)
    fun onProtocolClose(protocol: CommandProtocol)
    fun onProtocolClosedUnexpectedly(protocol: CommandProtocol, error: Error)
}
