/*
 * Pairs a device id with its token; as a plain class, it compares by reference.
 */
package seat.code.android.core.telematics.continental.domain.model

class DeviceData constructor(
    val deviceId: String,
    val token: String
) {
}
