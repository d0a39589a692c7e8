package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.dialog.MessageDialogFragment
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.backend.BackendStandIn
import java.lang.reflect.Method
import java.net.ServerSocket

/**
 * The start: the real Application starts LauncherActivity, which, for this multi-project
 * build with no project stored, opens the project selector; with a project stored it loads the
 * configuration and the user's state and opens the map (anonymous user), and when the backend can't
 * be reached, the launcher shows the retry dialog.
 */
@RunWith(StartRouteTest.Runner::class)
class StartRouteTest {

    /** Points the backend setting at the stand-in, or at a closed port, before the Application is created. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val host = if (method.name.contains("Unreachable", ignoreCase = true)) {
                "http://127.0.0.1:${ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }}"
            } else {
                (backend ?: BackendStandIn().start().also { backend = it }).baseUrl
            }
            System.setProperty("backend.host", host)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /** A sandbox of its own for each test, so the app's singletons start afresh, as in a new process. */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("start.StartRouteTest\$${method.name}").build()

        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            System.clearProperty("backend.host")
        }

        private companion object {
            var backend: BackendStandIn? = null
        }
    }

    @Test
    fun multiProjectBuildWithNoProjectOpensTheProjectSelector() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val next = launch(app) { shadowOf(app).nextStartedActivity }

        assertNotNull("the launcher opened no screen", next)
        assertEquals(PROJECT_SELECTOR, next!!.component?.className)
    }

    @Test
    fun anonymousUserWithAStoredProjectLandsOnTheMap() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Demo"))
        val next = launch(app) { shadowOf(app).nextStartedActivity }

        assertEquals("seat://main", next?.data?.toString())
    }

    @Test
    fun unreachableBackendShowsTheRetryDialog() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A stored project lets the launcher go on to the configuration call instead of the selector.
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken("demo", "token", "Demo"))
        var dialog: MessageDialogFragment? = null
        launch(app) { activity -> findDialog(activity).also { dialog = it } }

        assertNotNull("no retry dialog", dialog)
        val texts = textsOf(dialog!!.requireView())
        assertEquals(true, texts.contains(app.getString(splash.R.string.core_network_error_title)))
        assertEquals(true, texts.contains(app.getString(splash.R.string.core_network_error_button)))
    }

    /** Starts the launcher and runs the main looper until until(activity) gives a value or the time is up. */
    private fun <T> launch(app: Application, until: (Activity) -> T?): T? {
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(LAUNCHER) as Class<out Activity>
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertEquals(LAUNCHER, intent?.component?.className)
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        val deadline = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            until(activity)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun findDialog(activity: Activity): MessageDialogFragment? {
        fun search(fragments: List<Fragment>): MessageDialogFragment? = fragments.firstNotNullOfOrNull {
            (it as? MessageDialogFragment)?.takeIf { dialog -> dialog.view != null } ?: search(it.childFragmentManager.fragments)
        }
        return search((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    private fun textsOf(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val LAUNCHER = "seat.code.galnotec.splash.view.LauncherActivity"
        const val PROJECT_SELECTOR = "seat.code.galnotec.projectselector.ui.view.ProjectSelectorActivity"
        const val WAIT_MS = 15_000L
    }
}
