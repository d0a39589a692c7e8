package keyless.transport

import keyless.command.BleSocketConfiguration

interface Transport {
    var listener: TransportListener?
    fun open(configuration: BleSocketConfiguration)
    fun close()
    fun sendData(data: ByteArray)
}
