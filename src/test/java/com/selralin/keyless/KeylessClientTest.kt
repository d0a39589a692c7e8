/*
 * The tests connect a KeylessClient to a simulated keyless device through a Bluetooth socket, with
 * the transport and command protocol layered under the client. Every step runs on the main looper,
 * so each call is followed by idle() before its effect is checked. The listener turns client
 * callbacks into strings in events, and each test asserts both the device's lock state and that
 * sequence.
 */
package com.selralin.keyless

import standin.KeylessCar
import android.bluetooth.BluetoothManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ble.peripheral.BleKeylessSocket
import com.selralin.keyless.command.DefaultCommandProtocol
import com.selralin.keyless.statusdataerror.StatusDataError
import com.selralin.keyless.transport.DefaultTransportProtocol
import keyless.command.CommandListener
import keyless.command.DelayedExecutor2
import keyless.command.DeviceCommandSerializer
import keyless.command.DeviceResponseParser
import keyless.command.KeylessOperation
import keyless.command.KeylessTokenParser
import keyless.command.NoOpLogger
import keyless.command.RsaChallengeSigner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.keylessdevice.KeylessDeviceStandIn

@RunWith(RobolectricTestRunner::class)
class KeylessClientTest {
    /**
     * Callback names in arrival order; onReconnected is recorded as "done", once for each
     * operation the device carries out.
     */
    private val events = mutableListOf<String>()
    private lateinit var device: KeylessDeviceStandIn
    private lateinit var client: KeylessClient
    private lateinit var token: String

    private val listener = object : CommandListener {
        override fun onConnected(client: KeylessClient) { events += "connected" }
        override fun onDisconnected() { events += "disconnected" }
        override fun onReconnected(client: KeylessClient) { events += "done" }
        override fun onCommandError(client: KeylessClient, err: Error) { events += "error" }
        override fun onOperationsFailed(set: Set<KeylessOperation>, err: Error) {
            // Records the operations that failed and whether the error is a StatusDataError.
            events += "failed ${set.joinToString()} ${err is StatusDataError}"
        }
    }

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val bluetoothDevice = context.getSystemService(BluetoothManager::class.java)!!.adapter
            .getRemoteDevice("00:11:22:AA:BB:CC")
        // The car gives both the device the socket talks to and the token that connect and
        // sendOperations use.
        val car = KeylessCar(bluetoothDevice, "reservation-7")
        device = car.device
        token = car.token
        val log = NoOpLogger()
        // The executor posts to a main-looper Handler, so delayed protocol steps run only when the
        // test idles the looper.
        val transport = DefaultTransportProtocol(log, DelayedExecutor2(Handler(Looper.getMainLooper())), BleKeylessSocket(device, log))
        client = KeylessClient(log, KeylessTokenParser(), DeviceCommandSerializer(log), DeviceResponseParser(),
            DefaultCommandProtocol(log, RsaChallengeSigner(), transport))
        client.listener = listener
        client.connect(token)
        // Lets the connection finish, so each test starts with "connected" already in events.
        idle()
    }

    @Test
    fun unlockThenLockRunOnTheDevice() {
        assertTrue(client.isConnected)
        client.sendOperations(setOf(KeylessOperation.UNLOCK), token)
        idle()
        assertFalse(device.locked)
        client.sendOperations(setOf(KeylessOperation.LOCK), token)
        idle()
        assertTrue(device.locked)
        // One "connected", then one "done" each for UNLOCK and LOCK.
        assertEquals(listOf("connected", "done", "done"), events)
        client.disconnect()
        idle()
        assertFalse(client.isConnected)
    }

    @Test
    fun refusedCommandIsReportedAsFailedOperations() {
        // With a refusal code set, the device refuses UNLOCK: it stays locked, no "done" arrives,
        // and the failure comes as a StatusDataError.
        device.refusalCode = 3
        client.sendOperations(setOf(KeylessOperation.UNLOCK), token)
        idle()
        assertTrue(device.locked)
        assertEquals(listOf("connected", "failed UNLOCK true"), events)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
