package seat.code.galnotec.push

import standin.apiClientDi
import app.bindings.pushFeatureModule
import app.notification.push.PushRenderState
import app.offline.AppPreferencesStore
import app.push.devices.DevicesRepository
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import result.Result2
import standin.backend.BackendStandIn
import standin.signInSeededUser

/**
 * A new push token registers the device (its stored id) with the backend stand-in through the push
 * module's device repository; when the backend can't be reached, registration reports the device absent.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    private fun di(host: String): DI {
        return apiClientDi(host) { import(pushFeatureModule) }
    }

    @Test
    fun `a new token registers the stored device id with the backend`() {
        val di = di(backend.baseUrl)
        val tokens = di.direct.signInSeededUser()

        val result = di.direct.instance<DevicesRepository>().registerDevice("push-token-1")

        assertEquals(Result2.Success(Unit), result)
        val deviceId = di.direct.instance<AppPreferencesStore>().getDeviceId()
        assertEquals(mapOf(deviceId to "push-token-1"), backend.other.devices[tokens.id])
    }

    @Test
    fun `an unreachable backend leaves the device absent`() {
        // Binding port 0 yields a free loopback port, and use closes the socket before the call,
        // so that address refuses connections.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

        val result = di("http://127.0.0.1:$closed").direct.instance<DevicesRepository>().registerDevice("push-token-1")

        assertEquals(Result2.Failure(PushRenderState.Absent), result)
    }
}
