/*
 * Contract for turning a raw byte array into a DeviceToAppMessage.
 */
package keyless.command

interface DeviceMessageParser {
    fun parse(data: ByteArray): DeviceToAppMessage
}
