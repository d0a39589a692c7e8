package mainmenu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.deeplink.editProfileFactory
import app.di.mainmenu.RootDiModule
import app.di8.appDi
import app.menu.LinkType
import app.menu.MenuAction
import app.menu.MenuItem2
import app.session4.SignOutUseCase
import app.menu.MenuLink
import app.menu.UiEvent
import app.menu.UserError
import app.menu.UserState
import app.mobility.AnonymousToken
import app.repository.AnonymousTokenRepository
import auth.usecase.LoginUseCase2
import auth.usecase.ValidateSessionUseCase
import app.requisite.SignInRequisite
import app.di21.di as deepLinksDi
import kotlinx.coroutines.runBlocking
import mainmenu.viewmodel.MainMenuViewModel
import navigation.navigator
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
import seat.code.emobility.signin.chooser.ui.view.DraleBexActivity
import seat.code.galnotec.mainmenu.ui.view.MainMenuActivity
import standin.backend.BackendStandIn
import sytanor.SytaNor
import java.lang.reflect.Method
import standin.runMainLooperUntil
import standin.semanticsNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The main menu: opened through its link, it shows the signed-in user's menu, and after the
 * sign-out the anonymous one; an account-only link asks for the sign-in chooser, whose buttons open sign-in and
 * sign-up, and back closes it; exiting the project, which a single-project build can't, shows the menu's error;
 * custom links open only with a valid address.
 */
@RunWith(MainMenuTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class MainMenuTest {

    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            System.setProperty("backend.host", (backend ?: BackendStandIn().start().also { backend = it }).baseUrl)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        /** A sandbox of its own for each test, so the app's session starts afresh. */
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("mainmenu.MainMenuTest\$${method.name}").build()

        private companion object {
            // Held in the runner, outside the sandboxes, so it outlives each test's sandbox.
            var backend: BackendStandIn? = null
        }
    }

    /**
     * A getter, read on each use, because every test's sandbox has its own Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** Stores the stand-in's project and loads its configuration, as the launcher does. */
    private fun selectProject() {
        appDi.direct.instance<AnonymousTokenRepository>().registerAnonymousToken(AnonymousToken(BackendStandIn.PROJECT_CODE, "token", "Stand-in project"))
        // A failed configuration load fails the test here rather than later in the menu.
        assertTrue(appDi.direct.instance<SytaNor>().loadProjectConfiguration() is Result2.Success)
    }

    private fun signIn() {
        val result = appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)
        // The message carries the result, so a failed sign-in shows why.
        assertTrue("sign-in failed: $result", result is Result2.Success)
    }

    /** Opens the menu through its link and waits until its view model has loaded a state that [until] accepts. */
    private fun openMenu(until: (UserState) -> Boolean): Pair<Activity, MainMenuViewModel> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("seat://main-menu")).setPackage(app.packageName)
        // Checks that the link resolves to the menu in the manifest, so a wrong intent filter
        // fails here even though the activity is then built by class.
        assertEquals(MainMenuActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(MainMenuActivity::class.java, intent).setup().get()
        // Gives the view model held in the activity's ViewModelStore under this class, creating it
        // if the activity has none yet.
        val vm = ViewModelProvider(activity as ComponentActivity)[MainMenuViewModel::class.java]
        waitFor { until(vm.currentState()) }
        return activity to vm
    }

    /**
     * Every wait polls with frames for up to 15 seconds.
     */
    private fun waitFor(condition: () -> Boolean) = runMainLooperUntil(timeoutMs = 15_000, frames = true) { condition() }

    private fun nextLink(): String? {
        var next: Intent? = null
        // nextStartedActivity takes the intent off the queue, so each call sees the next one
        // started.
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // Gives the link's URI, or the class name when the intent has no data.
        return next?.data?.toString() ?: next?.component?.className
    }

    @Test
    fun signedInUserGetsTheAccountMenuAndAnonymousOneTheLogin() {
        selectProject()
        signIn()
        val (_, vm) = openMenu { it is UserState.AuthorizedUser }
        assertTrue((vm.currentState() as UserState.AuthorizedUser).hasProfile)

        // Signs out through the root module's use case rather than the menu; the retry below makes
        // the menu load again and see the anonymous user.
        RootDiModule.module.direct.instance<SignOutUseCase>().let { runBlocking { it() } }
        vm.handleEvent(UiEvent.OnRetryRequested)
        waitFor { vm.currentState() is UserState.NotAuthorizedUser }
    }

    @Test
    fun accountOnlyLinkFollowedAnonymouslyOpensTheSignInChooser() {
        // This test signs nobody in, and its sandbox starts afresh, so the requisite is not yet
        // met and its query gives the chooser's link.
        val requisite = deepLinksDi.direct.instance<SignInRequisite>()
        assertEquals(false, runBlocking { requisite.isAccomplished() })
        assertEquals("seat://sign-in-chooser", requisite.query("seat").uri.uri)

        // The chooser's buttons open e-mail sign-in and sign-up; back closes it.
        val chooser = Robolectric.buildActivity(DraleBexActivity::class.java, link("sign-in-chooser")).setup().get()
        // Each tap is followed by nextLink, which reads the intent that tap started.
        tap(chooser, "sign_in")
        assertEquals("seat://sign-in", nextLink())
        tap(chooser, "sign_up")
        assertEquals("seat://sign-up", nextLink())
        // Back goes through the dispatcher, and the wait holds until the chooser is finishing.
        chooser.onBackPressedDispatcher.onBackPressed()
        waitFor { chooser.isFinishing }
    }

    private fun link(authority: String) = Intent(Intent.ACTION_VIEW, Uri.parse("seat://$authority")).setPackage(app.packageName)

    /** Taps the Compose node tagged [tag] on [activity] once it shows. */
    private fun tap(activity: Activity, tag: String) {
        var node: SemanticsNode? = null
        waitFor { semanticsNodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.also { node = it } != null }
        // Invokes the node's click action directly instead of sending a touch.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun failedExitShowsTheErrorAndInvalidCustomLinksAreDropped() {
        signIn()
        val di = RootDiModule.module.direct
        // A single-project build has no project to leave: the exit fails and the menu shows its error.
        val vm = MainMenuViewModel(
            di.instance(), di.instance(), di.instance(), di.instance(), di.instance(), di.instance(),
            SignOutUseCase(di.instance(), di.instance(), di.instance(), di.instance(), isMultiProject = false),
        )
        // The retry makes the menu load the signed-in user.
        vm.handleEvent(UiEvent.OnRetryRequested)
        waitFor { vm.currentState() is UserState.AuthorizedUser }

        vm.handleEvent(UiEvent.OnExitProjectRequested)
        // The cast throws, failing the wait, if the state is no longer AuthorizedUser.
        waitFor { (vm.currentState() as UserState.AuthorizedUser).error == UserError.Unknown }
        vm.handleEvent(UiEvent.OnCloseRequested)
        // Closing clears the error while the user stays signed in.
        waitFor { (vm.currentState() as UserState.AuthorizedUser).error == null }

        vm.handleEvent(UiEvent.OnNavigateToCustomLinkRequested(MenuLink("Broken", "not a url", LinkType.CUSTOM_LINK)))
        // Idling lets any event the request posted be set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // An address that doesn't parse gives no event, so consume finds nothing.
        assertEquals(null, vm.singleEvent.value?.consume())
        vm.handleEvent(UiEvent.OnNavigateToCustomLinkRequested(MenuLink("News", "https://example.org/news", LinkType.CUSTOM_LINK)))
        shadowOf(Looper.getMainLooper()).idle()
        // A valid address comes back unchanged in NavigateToCustomLink.
        assertEquals(MenuAction.NavigateToCustomLink("https://example.org/news"), vm.singleEvent.value?.consume())
    }

    private companion object {
        const val LAUNCHER = "seat.code.galnotec.splash.view.LauncherActivity"
    }
}
