package keyless.command

import unnamed.`CarshareMessaging$DeviceCommandMessage`

/**
 * An operation the keyless device can run; its command is a bit of the device command message.
 */
enum class KeylessOperation(val command: `CarshareMessaging$DeviceCommandMessage`.Command2) {
    LOCK(`CarshareMessaging$DeviceCommandMessage`.Command2.LOCK),
    UNLOCK(`CarshareMessaging$DeviceCommandMessage`.Command2.UNLOCK_ALL)
}
