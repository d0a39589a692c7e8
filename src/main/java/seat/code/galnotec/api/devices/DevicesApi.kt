/*
 * Device registration operations; none returns a value, so failures surface as exceptions.
 */
package seat.code.galnotec.api.devices

interface DevicesApi {

    fun registerDevice(deviceId: String, token: String)

    fun unregisterDevice(deviceId: String)

    fun userDevice()
}
