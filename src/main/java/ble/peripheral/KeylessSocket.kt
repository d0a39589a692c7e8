/*
 * The transport a caller drives: connect, send bytes, close, and get events through a listener.
 */
package ble.peripheral

import keyless.command.BleSocketConfiguration

interface KeylessSocket {
    val maxPayloadSize: Int?
    fun connect(configuration: BleSocketConfiguration)
    fun send(data: ByteArray)
    fun close()
    fun setListener(listener: SocketListener?)
}
