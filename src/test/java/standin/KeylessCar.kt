package standin

import android.bluetooth.BluetoothDevice
import com.google.protobuf.CodedOutputStream
import standin.keylessdevice.KeylessDeviceStandIn
import java.io.ByteArrayOutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.util.Base64

/**
 * A car on the keyless unit for the tests: the device stand-in at [bluetoothDevice], and the keyless
 * token of reservation [reservationId] that the tenant signed, as the backend hands it to the app.
 */
class KeylessCar(bluetoothDevice: BluetoothDevice, reservationId: String) {
    val device: KeylessDeviceStandIn
    val token: String

    init {
        val tenant = rsaKeys()
        val reservation = rsaKeys()
        val reservationToken = reservationId.toByteArray()
        // Field 6 is a SHA256withRSA signature, made with the tenant's private key, over the same
        // reservation-id bytes as field 5.
        token = Base64.getEncoder().encodeToString(protobuf {
            writeString(1, "0000fe00-0000-1000-8000-00805f9b34fb")
            // The reservation's private key goes in its encoded form, so it is Base64 inside the
            // Base64 token.
            writeString(2, Base64.getEncoder().encodeToString(reservation.private.encoded))
            writeByteArray(3, ByteArray(32) { 1 })
            writeByteArray(4, ByteArray(32) { 2 })
            writeByteArray(5, reservationToken)
            writeByteArray(6, Signature.getInstance("SHA256withRSA").run { initSign(tenant.private); update(reservationToken); sign() })
        })
        device = KeylessDeviceStandIn(tenant.public as RSAPublicKey, reservation.public as RSAPublicKey, bluetoothDevice)
    }

    /**
     * Each call makes a new 2048-bit pair, so every KeylessCar has keys of its own.
     */
    private fun rsaKeys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun protobuf(write: CodedOutputStream.() -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        // flush pushes the buffered output into bytes; without it the array read next could be
        // short.
        CodedOutputStream.newInstance(bytes).apply { write(); flush() }
        return bytes.toByteArray()
    }
}
