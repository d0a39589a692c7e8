package motorcyclepairing

import account.signIn
import account.windows
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.mainmenu.ui.view.MainMenuActivity
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts

/**
 * Owner functions: the main menu's unpair row reads its label for the owner's paired motorcycle;
 * confirmed in its dialog, it unpairs the motorcycle through `DELETE /api/vehicles/me/pairings/me` and closes the
 * menu. With no motorcycle paired any more, the row has no label, and a second unpair shows the menu's error.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class UnpairMotorcycleTest {

    @Test
    fun unpairFromTheMenuRemovesThePairingAndASecondUnpairShowsTheError() {
        signIn()
        val menu = openMenu()
        assertEquals("Unpair my vehicle", semanticsTexts(unpairRow(menu)).joinToString(""))

        confirmUnpair(menu)
        runMainLooperUntil(frames = true) { menu.isFinishing }
        assertEquals(null, SharedBackend.instance.other.pairings[BackendStandIn.USER_EMAIL])

        // Nothing is paired any more: the row has no label, and the backend refuses with the menu's error.
        val again = openMenu()
        assertEquals("", semanticsTexts(unpairRow(again)).joinToString(""))
        confirmUnpair(again)
        runMainLooperUntil(frames = true, state = { "${texts(again)}" }) { "No connection" in texts(again) }
        assertEquals(false, again.isFinishing)
    }

    private fun openMenu(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("seat://main-menu")).setPackage(app.packageName)
        return Robolectric.buildActivity(MainMenuActivity::class.java, link).setup().get()
    }

    /** The menu's unpair row, once the menu shows it. */
    private fun unpairRow(menu: Activity): SemanticsNode {
        var row: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "${texts(menu)}" }) {
            row = nodes(menu).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "menu_unpair_vehicle" }
            row != null
        }
        return row!!
    }

    /** Taps the unpair row and its dialog's Unpair. */
    private fun confirmUnpair(menu: Activity) {
        unpairRow(menu).config[SemanticsActions.OnClick].action!!.invoke()
        var unpair: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "${texts(menu)}" }) {
            unpair = nodes(menu).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && semanticsTexts(it) == listOf("Unpair") }
            unpair != null
        }
        unpair!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(menu: Activity): List<SemanticsNode> = windows(menu).flatMap(::semanticsNodes)

    private fun texts(menu: Activity): List<String> = nodes(menu).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
