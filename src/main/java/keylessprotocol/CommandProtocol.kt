package keylessprotocol

import keyless.command.BleSocketConfiguration
import keyless.command.ClientMessage

interface CommandProtocol {
    fun connect(configuration: BleSocketConfiguration)
    fun setListener(listener: CommandProtocolListener?)
    fun close()
    fun sendCommand(message: ClientMessage)
}
