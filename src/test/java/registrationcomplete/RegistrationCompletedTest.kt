/*
 * Each test builds RegistrationCompletedActivity from its deep link and reads the
 * RegistrationCompleteViewModel held in that activity's ViewModel store, against one
 * BackendStandIn server that the Runner starts for the whole run. openActivity needs an anonymous
 * token and a loaded project configuration before the screen is built, and it returns only once
 * the state has stopped loading. A test that wants a signed-in user must call the login use case
 * before openActivity, because the screen reads the profile while it loads.
 */
package registrationcomplete

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di8.appDi
import app.mobility.AnonymousToken
import app.registration2.CompletionBanner
import app.registration2.RegistrationCompletedUiState
import app.repository.AnonymousTokenRepository
import auth.usecase.LoginUseCase2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import result.Result2
import seat.code.galnotec.registrationcompleted.sharing.ui.view.RegistrationCompletedActivity
import standin.backend.BackendStandIn
import sytanor.SytaNor
import java.lang.reflect.Method
import standin.runMainLooperUntil

/**
 * Registration completed: the screen shows the steps that the project's configuration and
 * the user's profile give, and Continue opens the map; without a profile to read it shows no steps.
 */
@RunWith(RegistrationCompletedTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class RegistrationCompletedTest {

    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            // The server is started lazily by the first test and reused by every later one. The
            // property is never cleared, so all tests in the run point at the same address.
            System.setProperty("backend.host", (backend ?: BackendStandIn().start().also { backend = it }).baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /** A sandbox of its own for each test, so the app's session starts afresh. */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("registrationcomplete.RegistrationCompletedTest\$${method.name}").build()

        /**
         * The runner is loaded outside the per-test sandboxes, so this static field outlives each
         * sandbox and holds the one server across tests.
         */
        private companion object {
            var backend: BackendStandIn? = null
        }
    }

    /**
     * This is a getter, so each call reads the Application of the test's current sandbox instead
     * of holding one across sandboxes.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun open(): RegistrationCompleteViewModel = openActivity().second

    /**
     * The order matters: the token is registered and the configuration loaded, and the load must
     * succeed, before the activity's setup() drives it through create and resume.
     * ViewModelProvider returns the instance already stored for this class in the activity's
     * store, or creates one there.
     */
    private fun openActivity(): Pair<RegistrationCompletedActivity, RegistrationCompleteViewModel> {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", BackendStandIn.PROJECT_NAME))
        assertTrue(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://registration-completed")).setPackage(app.packageName)
        // This checks that the manifest routes the link to this activity; building the activity
        // directly below would not check that on its own.
        assertEquals(RegistrationCompletedActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(RegistrationCompletedActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(activity)[RegistrationCompleteViewModel::class.java]
        // The returned state is final for the assertions only after isLoading turns false. Before
        // that, the step flags may not yet reflect the profile.
        waitFor { !vm.uiStateFlow.value.isLoading }
        return activity to vm
    }

    /**
     * This runs the main looper until the condition holds, for at most 15,000 ms.
     */
    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000) { condition() }

    @Test
    fun signedInUserSeesTheSteps() {
        // The login must come first so that the profile can be read. With it, all four step flags
        // are expected true and no banner is shown.
        assertTrue(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val vm = open()

        val state = vm.uiStateFlow.value
        assertTrue(state.showContent && state.showSecondStep && state.showThirdStep && state.showFourthStep)
        assertEquals(RegistrationCompletedUiState.BannerType.NONE, state.bannerType)
    }

    @Test
    fun withoutAProfileToReadNoStepsAreShown() {
        // No login is made here, so no profile can be read. The screen is expected to hide its
        // content and still show no banner.
        val state = open().uiStateFlow.value

        assertEquals(false, state.showContent)
        assertEquals(RegistrationCompletedUiState.BannerType.NONE, state.bannerType)
    }

    @Test
    fun continueOpensTheMap() {
        assertTrue(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        val (activity, vm) = openActivity()

        // What the screen's Continue button sends.
        vm.handleEvent(CompletionBanner.Visible)

        // peekNextStartedActivity leaves the intent queued, and nextStartedActivity then takes it.
        // Only the link's authority is checked, not its scheme or path.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("main", shadowOf(activity).nextStartedActivity.data?.authority)
    }
}
