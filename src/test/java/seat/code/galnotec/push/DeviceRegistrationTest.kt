package seat.code.galnotec.push

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.bindings.pushFeatureModule
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.di30.exceptionsModule
import app.json.MoshiProvider
import app.notification.push.PushRenderState
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.offline.SessionStorage
import app.push.devices.DevicesRepository
import com.squareup.moshi.Moshi
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.flow.MutableStateFlow
import network.interceptor.PluginDefaults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import result.Result2
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.di.apiModule
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import standin.backend.BackendStandIn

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
        AppConfigHolder.configure(
            AppConfigurationValues(
                PACKAGE = "seat.code.galnotec", MOBILE_APP_NAME = "GalnoTec", APP_VERSION_CODE = 1,
                APP_VERSION_NAME = "1.0", AMPLITUDE_API_KEY = "", PUSH_NOTIFICATION_CHANNEL_ID = "push",
                PUSH_NOTIFICATION_CHANNEL_NAME = "push", NAVIGATION_SCHEME = "seat", BACKEND_HOST = host,
            ),
            AppFeatures(),
        )
        val context: Context = ApplicationProvider.getApplicationContext()
        return DI {
            import(exceptionsModule)
            import(apiModule)
            import(pushFeatureModule)
            bindSingleton<Context> { context }
            bindSingleton<File> { context.cacheDir }
            bindSingleton { PluginDefaults() }
            bindSingleton { MutableStateFlow(AppUpdateApiType.NoUpdate) }
            bindSingleton { MoshiProvider(instance<Moshi>()) }
            bindSingleton { SessionStorage(context, PreferencesStorage(), instance()) }
            bindSingleton { AppPreferencesStore(context, PreferencesStorage(), instance()) }
            bindSingleton { OfflineStorage(context, PreferencesStorage(), instance()) }
        }
    }

    @Test
    fun `a new token registers the stored device id with the backend`() {
        val di = di(backend.baseUrl)
        val tokens = di.direct.instance<AuthApi>().signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD))
        di.direct.instance<SessionStorage>().apply {
            setAccessToken(tokens.accessToken)
            setRefreshToken(tokens.refreshToken)
        }

        val result = di.direct.instance<DevicesRepository>().registerDevice("push-token-1")

        assertEquals(Result2.Success(Unit), result)
        val deviceId = di.direct.instance<AppPreferencesStore>().getDeviceId()
        assertEquals(mapOf(deviceId to "push-token-1"), backend.other.devices[tokens.id])
    }

    @Test
    fun `an unreachable backend leaves the device absent`() {
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

        val result = di("http://127.0.0.1:$closed").direct.instance<DevicesRepository>().registerDevice("push-token-1")

        assertEquals(Result2.Failure(PushRenderState.Absent), result)
    }
}
