package start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import auth.usecase.GetServiceUseCase
import auth.usecase.LoginUseCase2
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.bytecode.Sandbox
import result.Result2
import kotlinx.coroutines.runBlocking
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import standin.PhoneBrowser
import standin.PhoneCamera
import standin.tls.StandInTls
import standin.backend.BackendStandIn
import standin.map.StandInMap
import standin.runMainLooperUntil
import standin.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.lang.reflect.Method

/**
 * The start command (README, "Start"): `mvn -B test -Dtest=StartApp [-Dstart.link=<authority>] [-Dstart.user=<email>:<password>]`.
 * Starts the backend stand-in, lets Robolectric create the Application that the manifest names,
 * signs the `start.user` in through the app's own login use case, starts the launcher activity (or the activity of the link `seat://<authority>`, then
 * that of each further link of `start.link`, apart by spaces: `create-booking?... main` reserves a car, then opens the map), follows each
 * activity that the shown screen starts, and writes a screenshot of every screen to target/screens/. Services that the
 * app starts run as Android would run them (Robolectric runs none by itself) and are destroyed at the end; with
 * `start.tap=<latitude>,<longitude>` the marker nearest that place on the shown map is tapped and the screen shot again;
 * `start.location=<latitude>,<longitude>` is where the phone is (its location fix); `start.project=<code>` stores that
 * project as the project selector stores the one chosen (anonymous, e.g. the stand-in's `STANDIN`); `start.zoom=<level>`
 * zooms the shown map to that level before its screenshot, as the person at the phone would; `start.service=<id>` selects that
 * service of the project as the map's service selector does (e.g. `service-rides`); `start.click=<id> [<id> ...]`
 * clicks the view of each resource id name (or the Compose row of each test tag) in turn, on the first settled screen
 * that shows it, and shoots a dialog that the click shows. The manifest's initializers run (androidx.startup's provider) and the device reports its network, as
 * on Android; the phone's camera app is the stand-in `standin.camera.CameraApp` (`standin.PhoneCamera`), its browser
 * `standin.browser.BrowserApp` (`standin.PhoneBrowser`, there before the app starts: `standin.ShadowPhoneApplication` in
 * start/robolectric.properties); the backend stand-in answers over https, its root trusted.
 * Not a test of the default run (surefire only picks up classes named *Test).
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = [ShadowLocationServices::class])
class StartApp {

    /** Starts the backend stand-in before Robolectric creates the Application, which reads the setting. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            if (System.getProperty(BACKEND_HOST_PROPERTY).isNullOrEmpty()) {
                // Over https, as the phone reaches its backend (AppAuth's token exchange takes no other), its
                // certificate's root trusted by the phone.
                StandInTls.trust()
                val backend = BackendStandIn().start(https = true)
                Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
                System.setProperty(BACKEND_HOST_PROPERTY, backend.baseUrl)
                println("START backend stand-in at ${backend.baseUrl}")
            }
            super.beforeTest(sandbox, method, bootstrappedMethod)
            // The phone's camera app, for the start command and the screen driver (both run with this runner).
            sandbox.bootstrappedClass<Any>(PhoneCamera::class.java).getMethod("install").invoke(null)
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Frames advance with the looper's clock (below), so an endless animation can't hold the main looper busy; the
        // person at the phone grants the camera to the screens that scan and what the map asks for (location, Bluetooth,
        // notifications).
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_ADVERTISE,
            android.Manifest.permission.POST_NOTIFICATIONS,
        )
        println("START application ${app.javaClass.name}, backend ${System.getProperty(BACKEND_HOST_PROPERTY)}")
        runInitializers(app)
        place("start.location")?.let { at ->
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = at.latitude; longitude = at.longitude; accuracy = 10f; time = System.currentTimeMillis()
            })
            println("START the phone is at $at")
        }
        System.getProperty("start.project").orEmpty().trim().takeIf { it.isNotEmpty() }?.let { code ->
            appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(code, "token", code))
            println("START project $code stored")
        }
        System.getProperty("start.user").orEmpty().trim().takeIf { it.isNotEmpty() }?.let(::signIn)
        if (listOf("start.project", "start.user").any { !System.getProperty(it).isNullOrBlank() }) {
            // The launcher loads the stored project's configuration (support contacts, ...) before its first route.
            println("START project configuration: ${runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(WAIT_MS) }}")
        }
        // The service chosen as the map's service selector stores it (none of the links selects one).
        System.getProperty("start.service").orEmpty().trim().takeIf { it.isNotEmpty() }?.let { id ->
            println("START service $id selected: ${appDi.direct.instance<GetServiceUseCase>().getService(id)}")
        }
        // Several links, apart by spaces, open one after the other, each once the screens of the one before have settled.
        val links = System.getProperty("start.link").orEmpty().trim().split(' ').filter { it.isNotEmpty() }.toMutableList()
        val linkIntent = { link: String -> Intent(Intent.ACTION_VIEW, Uri.parse("seat://$link")).setPackage(app.packageName) }
        var intent: Intent? = if (links.isEmpty()) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
        } else {
            linkIntent(links.removeAt(0))
        }
        var count = 0
        while (intent != null && count < MAX_SCREENS) {
            val target = intent.component?.className
                ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                ?: error("no activity of the manifest opens $intent")
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(target) as Class<out Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            var next = waitForNextActivity(app)
            zoom?.let { level -> StandInMap.maps.lastOrNull()?.googleMap?.moveCamera(CameraUpdateFactory.zoomTo(level)); shadowOf(Looper.getMainLooper()).idle() }
            count++
            val file = screenshot(activity, "%02d-%s".format(count, activityClass.simpleName))
            println("START opened ${activityClass.name}${intent.data?.let { " ($it)" }.orEmpty()} -> $file")
            val marker = tap?.let { place -> StandInMap.maps.lastOrNull()?.let { map -> map.markers.minByOrNull { distance(it.points.first(), place) }?.let { map to it } } }
            if (next == null && marker != null) {
                tap = null
                println("START tapped the marker at ${marker.second.points.first()}: taken ${marker.first.tap(marker.second)}")
                next = waitForNextActivity(app)
                println("START after the tap -> ${screenshot(activity, "%02d-%s-tap".format(count, activityClass.simpleName))}")
            }
            // start.click: the person taps the first named view (resource id name, or a Compose row's test tag) once the screen has settled.
            val button = clicks.firstOrNull()?.let { app.resources.getIdentifier(it, "id", app.packageName) }?.takeIf { it != 0 }
                ?.let { activity.findViewById<android.view.View>(it) }?.takeIf { it.isShown }
            val row = clicks.firstOrNull()?.takeIf { button == null }
                ?.let { tag -> semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } }
            if (next == null && (button != null || row != null)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // buttons ignore taps within 1 s
                val shown = ShadowDialog.getLatestDialog()
                println("START clicked ${clicks.removeAt(0)}: ${button?.performClick() ?: row?.config?.get(SemanticsActions.OnClick)?.action?.invoke()}")
                next = waitForNextActivity(app)
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== shown }?.window?.decorView?.let { dialog ->
                    println("START a dialog shows -> ${screenshot(activity, "%02d-%s-dialog".format(count, activityClass.simpleName), dialog)}")
                }
            }
            intent = next ?: links.removeFirstOrNull()?.let(linkIntent)
        }
        services.values.forEach { it.destroy() }
        println("START done: $count screen(s) in target/screens/")
    }

    private var tap: LatLng? = place("start.tap")
    private val clicks = System.getProperty("start.click").orEmpty().trim().split(' ').filter { it.isNotEmpty() }.toMutableList()
    private val zoom: Float? = System.getProperty("start.zoom")?.trim()?.toFloatOrNull()

    private fun place(property: String): LatLng? = System.getProperty(property).orEmpty().split(',').mapNotNull { it.trim().toDoubleOrNull() }
        .takeIf { it.size == 2 }?.let { LatLng(it[0], it[1]) }
    private val services = mutableMapOf<String, ServiceController<out Service>>()

    private fun distance(a: LatLng, b: LatLng) = Math.hypot(a.latitude - b.latitude, a.longitude - b.longitude)

    /** Signs in `<email>:<password>` through the login use case that appDi binds (the one phone verification signs in with). */
    private fun signIn(user: String) {
        val email = user.substringBefore(':')
        val result = appDi.direct.instance<LoginUseCase2>().login(email, user.substringAfter(':', ""))
        check(result is Result2.Success) { "start.user: the sign-in of $email failed: $result" }
        println("START signed in $email")
    }

    /** Runs the main looper, letting background work finish, until an activity is started or the time is up. */
    private fun waitForNextActivity(app: Application): Intent? {
        val deadline = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            runServices(app, services)
            // A picture the app asks for is taken by the camera app, whose answer has gone back to the screen.
            shadowOf(app).nextStartedActivity?.takeUnless { PhoneCamera.answers(it) || PhoneBrowser.answers(it) }?.let { return it }
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity?.takeUnless { PhoneCamera.answers(it) || PhoneBrowser.answers(it) }
    }

    private fun screenshot(activity: Activity, name: String, view: android.view.View = activity.window.decorView): File {
        // A frame lays out what the screen last set (a screen that starts the next one at once has had none yet).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32))
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        return File(dir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private companion object {
        const val BACKEND_HOST_PROPERTY = "backend.host"
        const val MAX_SCREENS = 6
        const val WAIT_MS = 15_000L
    }
}

/** Runs the services that the app started or stopped since the last call, as Android would. */
internal fun runServices(app: Application, services: MutableMap<String, ServiceController<out Service>>) {
    generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
        val name = intent.component?.className ?: return@forEach
        @Suppress("UNCHECKED_CAST")
        services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create() }
            .withIntent(intent).startCommand(0, services.size)
        println("START service $name started")
    }
    generateSequence { shadowOf(app).nextStoppedService }.forEach { intent ->
        services.remove(intent.component?.className)?.destroy()?.also { println("START service ${intent.component?.className} stopped") }
    }
}

/**
 * Android creates androidx.startup's provider from the manifest, which runs the manifest's initializers (network
 * monitor, telematics, marketing, push registration); Robolectric doesn't, so the start creates it as Android would.
 * The device then tells the network monitor's callback that it is online, as Android does. Firebase's own provider
 * (not in this build's manifest) sets up the default Firebase app from the build's google-services configuration,
 * which the tree doesn't hold: here a stand-in project's, which push registration asks for its token.
 */
internal fun runInitializers(app: Application) {
    FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1000:android:standin").setProjectId("standin")
        .setApiKey("standin-key").setGcmSenderId("1000").build())
    Robolectric.setupContentProvider(InitializationProvider::class.java)
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    runMainLooperUntil(state = { "the network monitor registered no network callback" }) { shadowOf(connectivity).networkCallbacks.isNotEmpty() }
    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
    println("START initializers run, network available")
}
