package keyless.command

/**
 * The GATT service and characteristics the phone opens for the keyless device: the device writes
 * to writeCharacteristicId and reads notifications from readCharacteristicId.
 */
data class BleSocketConfiguration(
    val serviceId: String,
    val writeCharacteristicId: String,
    val readCharacteristicId: String
)
