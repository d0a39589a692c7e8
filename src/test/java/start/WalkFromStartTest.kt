package start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.PhoneBrowser
import standin.PhoneCamera
import standin.map.StandInMap
import standin.semanticsNodes
import standin.semanticsTexts
import java.time.Duration

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the launcher opens the project selector (open the list,
 * pick the stand-in project, Continue), then the map; the map's menu leads to sign-in, where the driver types the email
 * and password and logs in; back on the map, the signed-in user opens the service selector's list, picks a service, taps
 * a station (its sheet shows), then opens the menu. On each screen each control the walk touches and each shown clickable
 * view with an id has a size and lies on the screen, and each touch reaches its control.
 */
@RunWith(StartApp.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ShadowLocationServices::class])
class WalkFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun walksFromTheLauncherToSignInAndTheSignedInMap() {
        ShadowChoreographer.setPaused(true)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.POST_NOTIFICATIONS)
        runInitializers(app)
        val launcher = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val selectorIntent = next("the project selector")
        val selector = open(selectorIntent)
        tap(selector.window.decorView, "project_name")
        tap(dialog(), "single_text", text = "Stand-in project")
        tap(selector.window.decorView, "submit_button")
        assertTrue("Continue did not close the project selector", selector.isFinishing)
        // Android hands the selector's answer back to the launcher under it.
        shadowOf(launcher).receiveResult(selectorIntent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        val map = open(next("the map"))
        assertEquals("seat://main", map.intent.dataString)
        tap(map.window.decorView, "menu_button")
        // The menu and the sign-in chooser are Compose: their rows are tapped through their click actions to get on.
        composeClick(open(next("the menu")), "Sign in or register")
        composeClick(open(next("the sign-in chooser")), "Sign in")
        val signIn = open(next("sign-in"))
        type(signIn.window.decorView, "sign_in_email", "driver@example.com")
        type(signIn.window.decorView, "sign_in_password", "Stand-in-Pass-1")
        tap(signIn.window.decorView, "sign_in_submit")
        val signedIn = open(next("the map after sign-in"))
        tap(signedIn.window.decorView, "service_selector")
        tap(dialog(), "name_text", text = "Scheduled cars")
        // The map is the stand-in's: the driver taps Central Station's marker, and its sheet shows under the map's controls.
        tapMarkerNear(41.3870, 2.1700)
        find(signedIn.window.decorView, "bottom_sheet")
        idle(1_000)
        assertScreen(signedIn.window.decorView)
        tap(signedIn.window.decorView, "menu_button")
        val menu = open(next("the signed-in menu"))
        assertTrue("the signed-in menu shows no My account", semanticsNodes(menu.window.decorView).any { "My account" in semanticsTexts(it) })
    }

    private fun open(intent: Intent): Activity {
        val target = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(target) as Class<out Activity>, intent).setup().get().also { idle(1_000) }
    }

    /** Runs the main looper until the shown screen starts the next activity (not the phone's camera or browser). */
    private fun next(what: String): Intent {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            shadowOf(app).nextStartedActivity?.takeUnless { PhoneCamera.answers(it) || PhoneBrowser.answers(it) }?.let { return it }
        }
        throw AssertionError("$what was not opened")
    }

    /** Runs the main looper and, as Android would, the services that the app starts (the map's booking polling). */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            runServices(app, services)
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    private val services = mutableMapOf<String, ServiceController<out Service>>()

    private fun dialog(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: throw AssertionError("no dialog shows")

    private fun name(view: View) = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}") else view.javaClass.simpleName

    /** The view's place on the screen; fails with its id, size and place when it is 0 px or not all on the 720 x 1480 px screen. */
    private fun assertOnScreen(view: View) {
        val at = IntArray(2).also(view::getLocationOnScreen)
        val metrics = app.resources.displayMetrics
        val inside = view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= metrics.widthPixels && at[1] + view.height <= metrics.heightPixels
        assertTrue("${name(view)} is ${view.width}x${view.height} px at ${at[0]},${at[1]} on the ${metrics.widthPixels}x${metrics.heightPixels} px screen", inside)
    }

    /** Checks each shown clickable view with an id on the screen of [root] (in a scrolling list or form: its size only). */
    private fun assertScreen(root: View, scrolled: Boolean = false) {
        // A bottom sheet that its behaviour hides lies below the screen until code shows it.
        val sheet = (root.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
        if (!root.isShown || sheet?.state == BottomSheetBehavior.STATE_HIDDEN) return
        if (root.id > 0 && root.isClickable) {
            if (!scrolled) assertOnScreen(root) else assertTrue("${name(root)} is ${root.width}x${root.height} px", root.width > 0 && root.height > 0)
        }
        val scrolls = scrolled || root is android.widget.ScrollView || root is androidx.core.widget.NestedScrollView || root is RecyclerView
        if (root is ViewGroup) (0 until root.childCount).forEach { assertScreen(root.getChildAt(it), scrolls) }
    }

    private fun find(root: View, id: String, text: String? = null): View {
        val resId = app.resources.getIdentifier(id, "id", app.packageName)
        fun search(view: View): View? = when {
            !view.isShown -> null
            view.id == resId && (text == null || (view as? android.widget.TextView)?.text?.toString() == text) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it)) }
            else -> null
        }
        // A screen shows some controls once its data has come (the map's menu button, for one).
        val deadline = System.currentTimeMillis() + 10_000
        var found = search(root)
        while (found == null && System.currentTimeMillis() < deadline) { idle(100); found = search(root) }
        return found ?: throw AssertionError("no shown $id${text?.let { " \"$it\"" }.orEmpty()}")
    }

    /** A finger's touch at the centre of the view: a down and an up sent to its window; asserts the view got it. */
    private fun tap(root: View, id: String, text: String? = null) {
        val view = find(root, id, text)
        // Buttons of the app take no second touch within a second; the screen lays out what it has just shown.
        idle(1_100)
        assertScreen(root)
        assertOnScreen(view)
        val at = IntArray(2).also(view::getLocationOnScreen)
        val window = view.rootView
        val origin = IntArray(2).also(window::getLocationOnScreen)
        val x = at[0] + view.width / 2f - origin[0]
        val y = at[1] + view.height / 2f - origin[1]
        var reached = false
        view.setOnTouchListener { _, _ -> reached = true; false }
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0))
        view.setOnTouchListener(null)
        assertTrue("the touch at the centre of $id did not reach it", reached)
        idle(500)
    }

    private fun tapMarkerNear(latitude: Double, longitude: Double) {
        val deadline = System.currentTimeMillis() + 10_000
        while (StandInMap.maps.lastOrNull()?.markers.isNullOrEmpty() && System.currentTimeMillis() < deadline) idle(100)
        val map = StandInMap.maps.last()
        assertTrue("the marker was not taken", map.tap(map.markers.minBy { Math.hypot(it.points[0].latitude - latitude, it.points[0].longitude - longitude) }))
    }

    private fun type(root: View, id: String, text: String) {
        tap(root, id)
        (find(root, id) as EditText).setText(text)
    }

    private fun composeClick(activity: Activity, text: String) {
        idle(500)
        val node = semanticsNodes(activity.window.decorView).lastOrNull { text in semanticsTexts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: throw AssertionError("no row \"$text\" on ${activity.javaClass.simpleName}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
