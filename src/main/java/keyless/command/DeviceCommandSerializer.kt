package keyless.command

import unnamed.`CarshareMessaging$AppToDeviceMessage`
import unnamed.`CarshareMessaging$DeviceCommandMessage`

/**
 * Encodes the operations as one device command message whose command is the OR of their bits.
 */
class DeviceCommandSerializer(private val log: Logger2) : OperationsEncoder {
    override fun encode(operations: Set<KeylessOperation>): ByteArray {
        val command = operations.fold(0) { bits, operation -> bits or operation.command.number }
        log.logDebug("Encoding operations $operations as command $command")
        return `CarshareMessaging$AppToDeviceMessage`.newBuilder()
            .setCommand(`CarshareMessaging$DeviceCommandMessage`.newBuilder().setCommand(command).build())
            .build()
            .toByteArray()
    }
}
