package account

import standin.FreshBackendRunner
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.core2.ReauthLifecycleCallbacks
import app.di8.appDi
import app.reauth.R
import auth.usecase.SetAuthCodeUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.profile.view.ProfileActivity
import seat.code.galnotec.reauthentication.ui.view.ReAuthorizationActivity
import standin.backend.BackendStandIn
import standin.runMainLooperUntil
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Re-authentication after inactivity: once a signed-in user has been away longer than the allowed
 * inactivity, coming back to a screen opens ReAuthorizationActivity; a wrong access code (the code is the
 * password the user signed in with) shows the wrong-code dialog and keeps the screen, the right one closes it.
 */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class ReAuthenticationTest {

    private val app = ApplicationProvider.getApplicationContext<GalnoTecApplication>()

    @Test
    fun afterInactivityTheCodeIsAskedForAndOnlyTheRightOneGoesOn() {
        signIn()
        // As the sign-in screen does with the password it signed in with.
        runBlocking { appDi.direct.instance<SetAuthCodeUseCase>()(BackendStandIn.USER_PASSWORD) }
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("seat://profile"))).setup()
        profile.pause()
        awayFor(minutes = 31)
        profile.resume()
        runMainLooperUntil(state = { "no re-authentication" }) { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReAuthorizationActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(ReAuthorizationActivity::class.java, next).setup().get()

        submit(screen, "Wrong-Code-9")
        tap(screen, app.getString(R.string.reauth_network_confirm), dialog = app.getString(R.string.reauth_network_title))
        runMainLooperUntil(frames = true, state = { "the dialog stays" }) { node(screen) { app.getString(R.string.reauth_network_title) in texts(it) } == null }
        assertFalse(screen.isFinishing)

        submit(screen, BackendStandIn.USER_PASSWORD)
        runMainLooperUntil(frames = true, state = { "the screen stays: ${texts(screen)}" }) { screen.isFinishing }
    }

    /**
     * Moves the last user activity that the app's inactivity check (ReauthLifecycleCallbacks' InactivityManager)
     * remembers [minutes] back: it reads the wall clock, which Robolectric's clock does not move.
     */
    private fun awayFor(minutes: Long) {
        fun Any.field(name: String): Any = generateSequence<Class<*>>(javaClass) { it.superclass }
            .first { type -> type.declaredFields.any { it.name == name } }.getDeclaredField(name).apply { isAccessible = true }.get(this)
        val callbacks = app.field("mActivityLifecycleCallbacks").let { it as List<*> }.single { it is ReauthLifecycleCallbacks }!!
        val manager = (callbacks.field("inactivityManager\$delegate") as Lazy<*>).value!!
        (manager.field("inactivityTimer") as AtomicLong).addAndGet(-TimeUnit.MINUTES.toMillis(minutes))
    }

    /** Types [code] into the code field and taps Confirm. */
    private fun submit(screen: Activity, code: String) {
        val field = waitForNode(screen) { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        tap(screen, app.getString(R.string.reauth_confirm))
    }

    /** Taps the node that reads [text] (in the dialog that shows [dialog], when given), once it is enabled. */
    private fun tap(screen: Activity, text: String, dialog: String? = null) {
        waitForNode(screen) { dialog == null || dialog in texts(it) }
        val button = waitForNode(screen) { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitForNode(screen: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "not shown; on screen: ${texts(screen)}" }) { found = node(screen, match); found != null }
        return found!!
    }

    private fun node(screen: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        windows(screen).flatMap { nodes(it) }.firstOrNull(match)

    private fun texts(screen: Activity): List<String> = windows(screen).flatMap { nodes(it) }.flatMap { texts(it) }.distinct()

    private fun texts(node: SemanticsNode): List<String> = listOf(node).plus(node.children).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
