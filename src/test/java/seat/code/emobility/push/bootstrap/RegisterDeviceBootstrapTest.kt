package seat.code.emobility.push.bootstrap

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.AppPreferencesStore
import auth.usecase.LoginUseCase2
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.io.File
import java.lang.reflect.Method
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import result.Result2
import standin.backend.BackendStandIn

/**
 * The push bootstrap, started as the manifest's startup provider starts it (Robolectric starts
 * no provider): while no one is signed in it registers no device; once the user signs in through the
 * app's login use case it registers the device with the backend stand-in under the push token that
 * Firebase messaging holds.
 */
@RunWith(RegisterDeviceBootstrapTest.Runner::class)
class RegisterDeviceBootstrapTest {

    /** Points the backend setting at the stand-in before the Application is created; the stand-in stays outside the sandbox, so the test reads what the app registered. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            System.setProperty("backend.host", PushBackend.backend.baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            System.clearProperty("backend.host")
        }

        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.backend").doNotAcquireClass(PushBackend::class.java.name).build()
    }

    @Test
    fun `signing in registers the device under Firebase's push token`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:$SENDER:android:standin")
            .setProjectId("standin").setApiKey("standin-key").setGcmSenderId(SENDER).build())
        keepPushToken(app, "push-token-1")
        val token = Executors.newSingleThreadExecutor().submit<String> { Tasks.await(FirebaseMessaging.getInstance().token, 10, TimeUnit.SECONDS) }
        assertEquals("push-token-1", token.get())
        val devices = PushBackend.backend.other.devices
        AppInitializer.getInstance(app).initializeComponent(RegisterDeviceForPushNotificationsBootstrap::class.java)

        idleFor(500)
        assertTrue("a device was registered with no one signed in", devices.isEmpty())

        val login = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        assertEquals(Result2.Success(Unit), login)
        val deviceId = appDi.direct.instance<AppPreferencesStore>().getDeviceId()
        val deadline = System.currentTimeMillis() + 10_000
        while (devices.isEmpty() && System.currentTimeMillis() < deadline) idleFor(50)

        assertEquals(listOf(mapOf(deviceId to "push-token-1")), devices.values.toList())
    }

    private fun idleFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(millis)
    }

    /** The token that Firebase messaging keeps from the device's last registration, for this app version (its token store's format). */
    private fun keepPushToken(app: Application, token: String) {
        File(ContextCompat.getNoBackupFilesDir(app), "com.google.android.gms.appid-no-backup").createNewFile()
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val entry = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|$SENDER|*", entry.toString()).commit()
    }

    private companion object {
        const val SENDER = "1000"
    }
}

/** The backend stand-in of this test, one for the JVM. */
object PushBackend {
    val backend: BackendStandIn by lazy { BackendStandIn().start() }
}
