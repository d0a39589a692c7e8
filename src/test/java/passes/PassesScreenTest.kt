package passes

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.resources.R
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remoteconfig.PrepareRemoteProjectConfigurationUseCase
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.passes.view.PassesActivity
import standin.backend.BackendStandIn
import standin.runMainLooperFor
import standin.runMainLooperUntil
import java.time.Duration

/**
 * The passes on sale (link `passes`) in the real Application: the row of a renewable pass that isn't
 * promoted shows its "Renewable" tag and its price apart, both readable; See details, off until a pass is chosen,
 * opens the basket of the pass chosen.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class PassesScreenTest {

    /**
     * A getter, so the application context is read at each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun renewablePassShowsItsTagAndItsPriceApart() {
        val activity = open()

        var name: TextView? = null
        // Waiting for a non-zero width means layout has run, so the bounds compared below are not
        // empty.
        runMainLooperUntil(timeoutMs = 15_000, frames = true) {
            name = find(activity.window.decorView, "Monthly pass")
            name?.let { it.isShown && it.width > 0 } == true
        }
        // Relies on the name's direct parent being the row that also holds the caption and the
        // footer.
        val row = name!!.parent as View
        val tag = row.findViewById<TextView>(R.id.pass_caption)
        val price = row.findViewById<TextView>(R.id.pass_footer)
        assertEquals("€39.00", price.text.toString())
        assertTrue(tag.isShown)
        // The message carries both rectangles, so a failure shows where each view sits.
        assertFalse("\"Renewable\" ${bounds(tag)} over the price ${bounds(price)}", Rect.intersects(bounds(tag), bounds(price)))
    }

    @Test
    fun choosingAPassEnablesSeeDetailsWhichOpensThatPassesBasket() {
        val activity = open()
        var name: TextView? = null
        runMainLooperUntil(timeoutMs = 15_000, frames = true) {
            name = find(activity.window.decorView, "Monthly pass")
            name?.isShown == true
        }
        val seeDetails = activity.findViewById<View>(R.id.passes_action_button)
        assertFalse(seeDetails.isEnabled)

        // Advances the main looper clock by two seconds, running any delayed work, before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Climbs the parents until one has a click listener. The sequence ends at the first parent
        // that is not a `View`, and `first` throws if no ancestor is clickable.
        generateSequence(name as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(seeDetails.isEnabled)
        seeDetails.performClick()
        // `runMainLooperFor` supplies the intent the application recorded; null if nothing
        // started, which fails the equality check.
        assertEquals("seat://basket?basketPassId=pass-monthly", runMainLooperFor { shadowOf(app).nextStartedActivity }?.data?.toString())
    }

    /** `passes` as its link opens it, signed in as the seeded user with the project's configuration. */
    private fun open(): PassesActivity {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        // `check` fails the test before the activity opens if the configuration cannot be
        // prepared.
        check(runBlocking { appDi.direct.instance<PrepareRemoteProjectConfigurationUseCase>().execute(10_000) } is Result2.Success)
        // `setPackage` limits the link to this application's own activities.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://passes")).setPackage(app.packageName)
        return Robolectric.buildActivity(PassesActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the first match depth-first. A `TextView` with other text returns null without
     * looking at any children.
     */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun bounds(view: View): Rect {
        // `getLocationOnScreen` fills the array with the view's x and y on screen, and the width
        // and height give the far corner.
        val at = IntArray(2).also(view::getLocationOnScreen)
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }
}
