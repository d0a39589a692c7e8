/*
 * Opens real app screens by deep link under the custom runner, using the app's own Application,
 * and drives Compose through semantics actions instead of touch. Before each test, the project is
 * picked through the app-wide DI graph. Screens are resolved from their intents by the package
 * manager. Each helper runs the main looper with frames until a matching semantics node appears in
 * the activity's windows, including dialogs. The second test follows the intent the first step
 * starts, then reads the code the shared backend issued so it can enter one that differs.
 */
package app.recoverpassword

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import account.windows
import app.di8.appDi
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import brarelio.ReservationSheetTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import sytanor.SytaNor

/**
 * Password recovery on its screens, with the project picked and nobody signed in: an unknown e-mail on
 * `recover-password` says that there is no such account; a wrong code on `create-new-password` says that the code
 * is not correct.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class PasswordRecoveryScreensTest {

    /**
     * A getter, so each use reads the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun pickProject() {
        // Registers an anonymous token with the server's project code and name. check() fails the
        // setup unless loading the project configuration returns Success.
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", BackendStandIn.PROJECT_NAME))
        check(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
    }

    @Test
    fun anUnknownEmailSaysThereIsNoSuchAccount() {
        val screen = open("seat://recover-password?email=nobody%40example.com")
        tap(screen, "Continue")
        waitForNode(screen) { "There is no account with this e-mail address." in semanticsTexts(it) }
    }

    @Test
    fun aWrongCodeSaysTheCodeIsWrong() {
        tap(open("seat://recover-password?email=driver%40example.com"), "Continue")
        var next: Intent? = null
        // Continue moves on by starting an activity. The looper runs until Robolectric has
        // recorded that intent.
        runMainLooperUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals("create-new-password", next!!.data?.authority)
        // The second screen is built from that same intent, so its link data reaches it.
        val screen = Robolectric.buildActivity(Class.forName(resolve(next!!)) as Class<out Activity>, next).setup().get()

        // The code issued for the user's e-mail. The test types whichever of "000000" and "111111"
        // differs from it, so the entered code never matches.
        val sent = SharedBackend.instance.confirmationCode(BackendStandIn.USER_EMAIL)!!
        type(screen, "Code", if (sent == "000000") "111111" else "000000")
        type(screen, "New password", "Stand-in-Pass-2")
        tap(screen, "Save password")
        waitForNode(screen) { "The code is not correct." in semanticsTexts(it) }
    }

    /**
     * setPackage limits resolution to this app's activities. The result is the name of the
     * activity class that handles the intent.
     */
    private fun resolve(intent: Intent) = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)!!.activityInfo.name

    @Suppress("UNCHECKED_CAST")
    private fun open(link: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // setup runs the activity up to resumed with the link intent, the same way a deep link
        // would arrive.
        return Robolectric.buildActivity(Class.forName(resolve(intent)) as Class<out Activity>, intent).setup().get()
    }

    private fun type(screen: Activity, label: String, text: String) {
        // The field is the node that shows the label and offers a SetText action.
        val field = waitForNode(screen) { label in semanticsTexts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText replaces the field's content with the whole string in one step.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // A password field shows as many dots as the text has characters.
        runMainLooperUntil(frames = true) { screenNodes(screen).any { label in semanticsTexts(it) && it.config.getOrNull(SemanticsProperties.EditableText)?.length == text.length } }
    }

    /** Taps the enabled node that reads [text], once shown. */
    private fun tap(screen: Activity, text: String) {
        waitForNode(screen) {
            // The node's texts must equal exactly [text], so a node that merely includes it among
            // other texts is skipped. An absent Disabled property means the node is enabled.
            semanticsTexts(it) == listOf(text) && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitForNode(screen: Activity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        // The state lambda lists the distinct texts on screen to describe the screen while
        // waiting.
        runMainLooperUntil(frames = true, state = { "on screen: ${screenNodes(screen).flatMap { semanticsTexts(it) }.distinct()}" }) {
            // The nodes are queried again on each pass, because the tree changes as frames run.
            found = screenNodes(screen).firstOrNull(match); found != null
        }
        return found!!
    }

    /** The semantics nodes of the screen's window and of the dialogs above it. */
    private fun screenNodes(screen: Activity): List<SemanticsNode> = windows(screen).flatMap { semanticsNodes(it) }
}
