package sso

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.offline.SessionStorage
import app.sso2.SsoStep
import app.sso3.GetSSOUseCase
import app.sso3.SSORegisterUserUseCase
import app.sso3.SetSelectedSSOConfigurationUseCase
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.compose.ui.text.AnnotatedString
import seat.code.galnotec.sso.ui.view.SSOCompleteAccountActivity
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowDialog
import result.Result2
import seat.code.application.GalnoTecApplication
import seat.code.emobility.signin.chooser.ui.view.DraleBexActivity
import standin.PhoneBrowser
import standin.ShadowPhoneApplication
import standin.backend.BackendStandIn
import standin.browser.BrowserApp
import standin.runMainLooperUntil
import standin.composeRoots
import standin.semanticsNodes
import standin.semanticsTexts
import standin.tls.StandInTls
import java.lang.reflect.Method

/**
 * Single sign-on from the sign-in chooser, as the app joins it: its SSO button loads the backend's identity
 * provider and opens the app's authorization request (AppAuth, PKCE, the app's own https-only service) in the phone's
 * browser; the person signs in at the provider's page, the browser hands the redirect back, the code is exchanged
 * at the backend and the session stored, and the app goes on: a person the backend has no account for completes
 * it (`sso-complete-account`), one it knows goes to the map. Back in the browser leaves the chooser with its error.
 */
@RunWith(SsoSignInTest.Runner::class)
@Config(application = GalnoTecApplication::class, shadows = [ShadowPhoneApplication::class])
class SsoSignInTest {

    /** The backend and provider over https (their root trusted by the phone); the phone's browser: the shadow's. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            StandInTls.trust()
            System.setProperty("backend.host", backend.baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /** A sandbox of its own for each test, so the app's singletons start afresh, as in a new process. */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("sso.SsoSignInTest\$${method.name}").build()

        override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
            super.afterTest(method, bootstrappedMethod)
            System.clearProperty("backend.host")
        }

        private companion object {
            val backend by lazy { BackendStandIn().start(https = true) }
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var chooser: Activity? = null

    @Test
    fun aPersonWithNoAccountSignsInAndCompletesTheirAccount() {
        signInAt("Sam Rider")

        assertEquals("seat://sso-complete-account", nextLink())
        assertNotNull(appDi.direct.instance<SessionStorage>().accessToken)

        // The form's Continue registers them with the provider's tokens (POST /api/users/sso/register) and goes on.
        val form = Robolectric.buildActivity(SSOCompleteAccountActivity::class.java, link("sso-complete-account")).setup().get()
        with(SsoCompleteAccountScreenTest()) {
            acceptWithSpain(form)
            semanticsNodes(form.window.decorView).first { "Phone number" in semanticsTexts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("600111222"))
            tap { semanticsNodes(form.window.decorView).firstOrNull { semanticsTexts(it) == listOf("Continue") && it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        }
        assertEquals("seat://documents", nextLink())
    }

    @Test
    fun aPersonWithAnAccountSignsInAndGoesToTheMap() {
        signInAt("Alex Driver")

        assertEquals("seat://main", nextLink())
    }

    @Test
    fun aSignInCancelledInTheBrowserLeavesTheChooserWithItsError() {
        val (chooser, browser) = openProvider()
        browser.onBackPressed()

        // The error shows in its dialog over the chooser.
        waitFor {
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return@waitFor false
            semanticsNodes(dialog.window!!.decorView).any { node -> semanticsTexts(node).any { "did not complete" in it } }
        }
        assertTrue(!chooser.isFinishing)
        assertNull(appDi.direct.instance<SessionStorage>().accessToken)
    }

    @Test
    fun registeringWithoutAnSsoSessionIsRefused() = runBlocking {
        val repository = appDi.direct.instance<app.sso.SsoRepository>()
        SetSelectedSSOConfigurationUseCase(repository)((GetSSOUseCase(repository)() as Result2.Success).value.configurations.single())
        val result = SSORegisterUserUseCase(repository)(SSORegisterUserUseCase.Params("+34", "600111222", false, true, true))

        assertEquals(Result2.Failure(SsoStep.SsoStepFirst), result)
    }

    /** The chooser's SSO button tapped: AppAuth's activity opens the provider's sign-in page in the browser. */
    private fun openProvider(): Pair<Activity, BrowserApp> {
        val chooser = Robolectric.buildActivity(DraleBexActivity::class.java, link("sign-in-chooser")).setup().get()
        this.chooser = chooser
        var button: SemanticsNode? = null
        waitFor { semanticsNodes(chooser.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "sign_in_sso" }?.also { button = it } != null }
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        Robolectric.buildActivity(AuthorizationManagementActivity::class.java, nextStarted()).setup()
        val browser = Robolectric.buildActivity(BrowserApp::class.java, nextStarted()).setup().get()
        waitFor { accounts(browser).isNotEmpty() }
        return chooser to browser
    }

    private fun signInAt(person: String) {
        val (_, browser) = openProvider()
        accounts(browser).first { it.text.startsWith(person) }.performClick()
    }

    private fun accounts(browser: Activity): List<Button> {
        val page = browser.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        return (0 until page.childCount).map(page::getChildAt).filterIsInstance<Button>()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.takeUnless(PhoneBrowser::answers)?.also { next = it } != null }
        return next!!
    }

    private fun nextLink(): String = nextStarted().data.toString()

    private fun link(authority: String) = Intent(Intent.ACTION_VIEW, Uri.parse("seat://$authority")).setPackage(app.packageName)

    /** Idles the looper, laying out each Compose root (no window draws here), until [condition] holds. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 20_000, frames = true) {
        chooser?.let { activity -> composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() } }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog -> composeRoots(dialog.window!!.decorView).forEach { it.measureAndLayoutForTest() } }
        condition()
    }
}
