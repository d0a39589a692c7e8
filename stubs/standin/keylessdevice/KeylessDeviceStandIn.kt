// Stand-in: the vehicle's keyless Bluetooth unit (a BLE central), plugged in behind the second keyless
// stack's own BLE seam (ble.peripheral.BleAdapter). It answers the stack's transport framing (sync,
// handshake, app data with ACK), sends a challenge, checks the command's CRCs and RSA signatures and
// runs LOCK / UNLOCK_ALL on its lock state, or refuses them with the code it is set to refuse with.
package standin.keylessdevice

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.os.Handler
import android.os.Looper
import ble.peripheral.BleAdapter
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.UUID
import java.util.zip.CRC32

class KeylessDeviceStandIn(
    private val tenantPublicKey: RSAPublicKey,
    private val reservationPublicKey: RSAPublicKey,
    private val device: BluetoothDevice,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : BleAdapter {

    /** The vehicle's doors: true while locked. */
    var locked = true
        private set

    /** While set, the unit refuses every command with this status value. */
    var refusalCode: Int? = null

    private var gattCallback: BluetoothGattServerCallback? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var adapterStateCallback: ((Boolean) -> Unit)? = null
    private var connected = false
    private var requestId = 0
    private var received = ByteArray(0)
    private var challenge: ByteArray? = null
    private var synced = false

    /**
     * Support, enabled state and advertising support are fixed at true here, whatever Bluetooth
     * the machine has. The adapter-state callback kept below is never called, so the adapter
     * turning off is never reported.
     */
    override fun isBleSupported() = true
    override fun isEnabled() = true
    override fun isBleAdvertisingSupported() = true

    override fun registerAdapterStateChanges(callback: (isEnabled: Boolean) -> Unit) {
        adapterStateCallback = callback
    }

    override fun unregisterAdapterStateChanges() {
        adapterStateCallback = null
    }

    override fun openGattServer(service: BluetoothGattService, callback: BluetoothGattServerCallback) {
        gattCallback = callback
        writeCharacteristic = service.characteristics.first {
            it.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0
        }
    }

    /**
     * Here, starting to advertise reports success and a connection from the unit at once, through
     * the handler. A real advert only leads to a connection when a central in range connects.
     */
    override fun startAdvertising2(settings: AdvertiseSettings, advertiseData: AdvertiseData, callback: AdvertiseCallback) {
        // The unit sees the advert and connects as a central.
        handler.post {
            callback.onStartSuccess(settings)
            gattCallback?.onConnectionStateChange(device, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        }
    }

    /**
     * Stopping the advert does nothing here, and the link stays up.
     */
    override fun stopAdvertising2(callback: AdvertiseCallback) {}

    override fun connect(bluetoothDevice: BluetoothDevice) {
        connected = true
        synced = false
        received = ByteArray(0)
        handler.post {
            // The MTU is fixed at 185 here, while a real link reports whatever size the two sides
            // negotiate.
            gattCallback?.onMtuChanged(device, 185)
            val descriptor = BluetoothGattDescriptor(
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE
            )
            gattCallback?.onDescriptorWriteRequest(
                device, ++requestId, descriptor, false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            )
        }
    }

    override fun cancelConnection(bluetoothDevice: BluetoothDevice) {
        if (!connected) return
        connected = false
        handler.post {
            gattCallback?.onConnectionStateChange(device, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        }
    }

    override fun close() {
        gattCallback = null
    }

    /**
     * No response goes back to the unit here, although its writes ask for one. On a real GATT
     * server such a write needs a response.
     */
    override fun sendResponse(bluetoothDevice: BluetoothDevice, requestId: Int) {}

    @Suppress("DEPRECATION")
    override fun notifyCharacteristicChanged(bluetoothDevice: BluetoothDevice, characteristic: BluetoothGattCharacteristic) {
        val chunk = characteristic.value.copyOf()
        // Here, onNotificationSent comes back as a success at once, with no link behind it. On
        // Android it follows the actual sending of each notification.
        handler.post { gattCallback?.onNotificationSent(device, BluetoothGatt.GATT_SUCCESS) }
        receive(chunk)
    }

    private fun write(frame: ByteArray) {
        handler.post {
            if (connected) {
                gattCallback?.onCharacteristicWriteRequest(
                    device, ++requestId, writeCharacteristic, false, true, 0, frame
                )
            }
        }
    }

    // Transport layer: chunks from the phone are joined into frames.
    private fun receive(chunk: ByteArray) {
        received += chunk
        while (received.isNotEmpty()) {
            if (received[0] == SYNC) {
                received = received.copyOfRange(1, received.size)
                if (!synced) {
                    synced = true
                    write(HANDSHAKE_REQUEST)
                }
                continue
            }
            if (received.size < 4) return
            val type = received[1].toInt() and 0xFF
            val extended = type == APP_DATA
            val length = (received[2].toInt() and 0xFF) + if (extended) (received[3].toInt() and 0xFF) shl 8 else 0
            val total = (if (extended) 4 else 3) + length + 3
            if (received.size < total) return
            val frame = received.copyOfRange(0, total)
            received = received.copyOfRange(total, received.size)
            if (!checksum(frame.copyOfRange(0, total - 3)).contentEquals(frame.copyOfRange(total - 3, total - 1))) {
                write(binaryResponse(NAK))
                continue
            }
            when (type) {
                HANDSHAKE -> write(HANDSHAKE_ACK)
                APP_DATA -> {
                    write(binaryResponse(ACK))
                    onAppData(frame.copyOfRange(4, total - 3))
                }
            }
        }
    }

    // Command layer: [type][length low][length high][payload].
    private fun onAppData(message: ByteArray) {
        when (message[0].toInt() and 0xFF) {
            0x00 -> {
                val next = ByteArray(32).also { SecureRandom().nextBytes(it) }
                challenge = next
                write(appData(byteArrayOf(1, 1, 0) + next))
            }
            0x80 -> {
                val length = (message[1].toInt() and 0xFF) + ((message[2].toInt() and 0xFF) shl 8)
                val command = verifiedCommand(message.copyOfRange(3, 3 + length))
                if (command == null) {
                    write(appData(byteArrayOf(0x81.toByte(), 1)))
                } else {
                    write(appData(byteArrayOf(0x81.toByte(), 0)))
                    write(appData(run(command)))
                }
            }
        }
    }

    /** Returns the command bits, or null when a CRC or a signature does not hold. */
    private fun verifiedCommand(payload: ByteArray): Int? {
        return try {
            var i = 2
            val tokenLength = (payload[i].toInt() and 0xFF) + ((payload[i + 1].toInt() and 0xFF) shl 8)
            i += 2 + 4
            val tenantSignature = payload.copyOfRange(i, i + tenantPublicKey.modulus.bitLength() / 8)
            i += tenantSignature.size
            val tokenCrc = payload.copyOfRange(i, i + 4); i += 4
            val token = payload.copyOfRange(i, i + tokenLength); i += tokenLength + 2
            val commandLength = (payload[i].toInt() and 0xFF) + ((payload[i + 1].toInt() and 0xFF) shl 8)
            i += 2 + 4
            val commandSignature = payload.copyOfRange(i, i + reservationPublicKey.modulus.bitLength() / 8)
            i += commandSignature.size
            val commandCrc = payload.copyOfRange(i, i + 4); i += 4
            val commandMessage = payload.copyOfRange(i, i + commandLength)
            val ok = crc(tenantSignature + token).contentEquals(tokenCrc) &&
                crc(commandSignature + commandMessage).contentEquals(commandCrc) &&
                verify(tenantPublicKey, token, tenantSignature) &&
                verify(reservationPublicKey, commandMessage + (challenge ?: return null), commandSignature)
            challenge = null
            if (ok) commandBits(commandMessage) else null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /** Runs the command on the lock and answers a device-to-app result message. */
    private fun run(command: Int): ByteArray {
        val refusal = refusalCode
        val statusData = mutableListOf<ByteArray>()
        if (refusal == null) {
            if (command and LOCK != 0) locked = true
            if (command and UNLOCK_ALL != 0) locked = false
        } else {
            listOf(LOCK, UNLOCK_ALL).filter { command and it != 0 }.forEach { bit ->
                statusData += message { writeUInt32(1, bit); writeUInt32(2, refusal); writeUInt64(3, System.currentTimeMillis()) }
            }
        }
        val result = message {
            writeBool(1, refusal == null)
            statusData.forEach { writeByteArray(2, it) }
        }
        return message { writeByteArray(1, result) }
    }

    private fun commandBits(appToDevice: ByteArray): Int? {
        val input = CodedInputStream.newInstance(appToDevice)
        var bits: Int? = null
        while (true) {
            val tag = input.readTag()
            if (tag == 0) return bits
            if (tag == (1 shl 3 or 2)) {
                val inner = CodedInputStream.newInstance(input.readByteArray())
                while (true) {
                    val innerTag = inner.readTag()
                    if (innerTag == 0) break
                    when (innerTag) {
                        1 shl 3 -> bits = inner.readUInt32()
                        1 shl 3 or 5 -> bits = inner.readFixed32()
                        else -> inner.skipField(innerTag)
                    }
                }
            } else {
                input.skipField(tag)
            }
        }
    }

    private fun message(write: CodedOutputStream.() -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        output.write()
        output.flush()
        return bytes.toByteArray()
    }

    private fun verify(key: RSAPublicKey, data: ByteArray, signature: ByteArray): Boolean =
        Signature.getInstance("SHA256withRSA").run {
            initVerify(key)
            update(data)
            verify(signature)
        }

    private fun crc(bytes: ByteArray): ByteArray {
        val crc32 = CRC32().apply { update(bytes) }.value
        return byteArrayOf((crc32 shr 24).toByte(), (crc32 shr 16).toByte(), (crc32 shr 8).toByte(), crc32.toByte())
    }

    private fun appData(body: ByteArray): ByteArray {
        val head = byteArrayOf(2, 0x24, (body.size and 0xFF).toByte(), ((body.size shr 8) and 0xFF).toByte()) + body
        return head + checksum(head) + 3
    }

    private fun binaryResponse(status: Byte): ByteArray {
        val head = byteArrayOf(2, 0x22, 3, 0, status, 0, 0)
        return head + checksum(head) + 3
    }

    private fun checksum(bytes: ByteArray): ByteArray {
        var first = 0
        var second = 0
        for (b in bytes) {
            first = (first + b) and 0xFF
            second = (second + first) and 0xFF
        }
        return byteArrayOf(first.toByte(), second.toByte())
    }

    private companion object {
        const val SYNC: Byte = 0x55
        const val HANDSHAKE = 0x81
        const val APP_DATA = 0x88
        const val ACK: Byte = 0x06
        const val NAK: Byte = 0x15
        const val LOCK = 1
        const val UNLOCK_ALL = 4
        val HANDSHAKE_REQUEST = byteArrayOf(0x02, 0x01, 0x00, 0x03, 0x08, 0x03)
        val HANDSHAKE_ACK = byteArrayOf(0x02, 0x02, 0x00, 0x04, 0x0a, 0x03)
    }
}
