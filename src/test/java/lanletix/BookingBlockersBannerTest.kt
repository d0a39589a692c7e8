package lanletix

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.root.view.MainServiceActivity
import standin.backend.BackendStandIn
import standin.composeRoots
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts

/**
 * The booking blockers banner on the map home in the real Application against the backend stand-in: the
 * stand-in's service asks for a self portrait, which the seeded user lacks, so signed in the map shows the banner of
 * missing documents, and its tap opens the documents link for the missing type.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class BookingBlockersBannerTest {

    @Test
    fun theMapShowsTheMissingDocumentAndItsTapOpensItsUpload() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val controller = Robolectric.buildActivity(MainServiceActivity::class.java).setup()
        val screen = controller.get().window.decorView
        runMainLooperUntil(frames = true, state = { "texts: ${texts(screen)}" }) { banner(screen) != null }
        banner(screen)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var link: Uri? = null
        runMainLooperUntil(frames = true) {
            link = link ?: generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.data }
                .firstOrNull { it.authority == "documents-by-type" }
            link != null
        }
        assertEquals("SELF_PORTRAIT", link!!.getQueryParameter("documentsType"))
        controller.pause().stop().destroy()
    }

    /** The clickable banner that tells of missing documents, if shown. */
    private fun banner(view: View): SemanticsNode? =
        semanticsNodes(view)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "Documents missing" in semanticsTexts(it) }

    private fun texts(view: View): List<String> = composeRoots(view).flatMap { semanticsTexts(it.semanticsOwner.unmergedRootSemanticsNode) }
}
