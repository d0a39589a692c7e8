package keyless.transport

import com.selralin.keyless.Error

interface TransportListener {
    fun onProtocolOpen(protocol: Transport)
    fun onProtocolReceive(protocol: Transport, dataReceived: ByteArray)
    fun onProtocolFailToReceive(protocol: Transport, error: Error)
    fun onProtocolSend(protocol: Transport)
    fun onProtocolFailToSend(protocol: Transport, error: Error)
    fun onProtocolClose(protocol: Transport)
    fun onProtocolClosedUnexpectedly(protocol: Transport, error: Error)
}
