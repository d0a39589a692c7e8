package standin

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.browser.BrowserApp

/**
 * The phone's web browser: installs the stand-in [BrowserApp] (stubs/) as the phone's browser, with a package that
 * AppAuth's browser selector takes (a full browser: http and https, signed), and does what Android's task handling
 * does around it, which Robolectric doesn't: the provider's redirect that the browser hands to the app reaches
 * AppAuth's waiting activity (its receiver brings that one back, CLEAR_TOP) instead of a new one; a browser closed
 * by back brings that activity back without an answer; and the answer (or the cancel) of AppAuth's activity goes
 * back to the screen that started the sign-in for a result.
 */
object PhoneBrowser : Instrumentation.ActivityMonitor(), Application.ActivityLifecycleCallbacks {

    private val component = ComponentName(PACKAGE, BrowserApp::class.java.name)
    private val live = mutableListOf<Activity>()
    private var resumed: Activity? = null
    private var request: Intent? = null
    private var caller: Activity? = null
    private var watched: Instrumentation? = null

    @JvmStatic
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionName = "1.0"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(ByteArray(16) { it.toByte() }))
        })
        val filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        }
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, filter)
        // What a browser answers (AppAuth's query, with the filter that matched).
        packageManager.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = PACKAGE; name = component.className }
                this.filter = filter
            },
        )
        live.clear(); resumed = null; request = null; caller = null
        app.registerActivityLifecycleCallbacks(this)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        if (watched !== instrumentation) instrumentation.addMonitor(this)
        watched = instrumentation
        // What Android's activity manager does once the browser or AppAuth's activity finishes, looked at as the
        // main looper runs (Robolectric runs no idle handlers).
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                settle()
                handler.postDelayed(this, 100)
            }
        })
    }

    /** Whether [intent] is one that the phone delivered itself (the redirect to the app, AppAuth's answer). */
    fun answers(intent: Intent): Boolean =
        intent.component?.className == RedirectUriReceiverActivity::class.java.name ||
            (intent.component?.className == AuthorizationManagementActivity::class.java.name && intent.data != null) ||
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name == RedirectUriReceiverActivity::class.java.name

    override fun onStartActivity(intent: Intent): Instrumentation.ActivityResult? {
        val management = AuthorizationManagementActivity::class.java.name
        when {
            // The app starts a sign-in for a result: the screen that asks is the one shown.
            intent.component?.className == management && intent.data == null -> { request = intent; caller = resumed }
            // The provider's redirect, handed over by the browser: AppAuth's receiver brings its activity back with it.
            answers(intent) -> intent.data?.let { data ->
                val waiting = live.lastOrNull { it is AuthorizationManagementActivity && !it.isFinishing } ?: return null
                val instrumentation = InstrumentationRegistry.getInstrumentation()
                instrumentation.callActivityOnNewIntent(waiting, AuthorizationManagementActivity.createResponseHandlingIntent(waiting, data))
                instrumentation.callActivityOnResume(waiting)
            }
        }
        return null
    }

    /** A closed browser brings AppAuth's activity back (cancelled); its answer goes to the screen that asked. */
    private fun settle() {
        val browsers = live.filter { it is BrowserApp && it.isFinishing }
        if (browsers.isNotEmpty()) {
            live.removeAll(browsers)
            live.lastOrNull { it is AuthorizationManagementActivity && !it.isFinishing }
                ?.let { InstrumentationRegistry.getInstrumentation().callActivityOnResume(it) }
        }
        val answered = live.firstOrNull { it is AuthorizationManagementActivity && it.isFinishing } ?: return
        live.remove(answered)
        val asked = request ?: return
        caller?.takeUnless { it.isDestroyed }?.let { shadowOf(it).receiveResult(asked, shadowOf(answered).resultCode, shadowOf(answered).resultIntent) }
        request = null; caller = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { live += activity }
    override fun onActivityResumed(activity: Activity) { if (activity !is AuthorizationManagementActivity && activity !is BrowserApp) resumed = activity }
    override fun onActivityDestroyed(activity: Activity) { live -= activity }
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    private const val PACKAGE = "standin.browser"
}
