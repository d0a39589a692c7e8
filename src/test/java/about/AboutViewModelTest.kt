/*
 * Tests the about screen in three ways: the view model's items and version built from a cached
 * project configuration, taps on rows in the running activity, and the version that the DI module
 * supplies. The view-model tests use an anonymous SytaNor whose cached result is fixed and whose
 * load throws, so only the cached path can run. State is read after draining the main looper,
 * while activity checks poll the looper for a row or a started intent.
 */
package about

import about.viewmodel.AboutViewModel
import android.os.Looper
import app.about.AboutEvent
import app.about.AboutItemType
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationMainMenuItem
import app.projectconfig.domain.RemoteProjectWalletConfiguration
import app.projectconfig.domain.ValueFormat
import account.selectProject
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import brarelio.ReservationSheetTest
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.about.ui.view.AboutActivity
import standin.backend.SharedBackend
import standin.runMainLooperUntil
import standin.semanticsNodes
import standin.semanticsTexts
import androidx.test.core.app.ApplicationProvider
import app.di.core2.AboutModule
import di.ConfigDependencies
import org.junit.Assert.assertEquals
import org.kodein.di.DI
import org.kodein.di.bindInstance
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2
import sytanor.SytaNor

@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class AboutViewModelTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The version string is passed in directly, and the first test expects it back unchanged.
     */
    private fun viewModel(config: Result2<ValueFormat, RemoteProjectConfiguration>) = AboutViewModel(
        GetRemoteProjectConfigurationUseCase(object : SytaNor {
            override fun loadProjectConfiguration() = throw UnsupportedOperationException()
            override fun getCachedProjectConfiguration() = config
        }),
        "1.2.3",
    )

    private fun item(type: String, visible: Boolean = true) =
        RemoteProjectConfigurationMainMenuItem(type, "label $type", "https://example.org/$type", visible)

    /**
     * Idling the main looper runs any work the event posted there, so currentState() read
     * afterwards includes it.
     */
    private fun AboutViewModel.send(event: AboutEvent) {
        handleEvent(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `loading lists the visible known sections and service hours in type order`() {
        val config = RemoteProjectConfiguration(
            listOf(item("legal-notice"), item("faqs", visible = false), item("custom-link"), item("about-us")),
            emptyList(), emptyList(), false,
            RemoteProjectWalletConfiguration(false, false, false, false, false, false),
            emptyList(),
        )
        val vm = viewModel(Result2.Success(config))

        vm.send(AboutEvent.OnRetryRequested)

        // Worked case: of the four items, faqs is hidden and custom-link is dropped, leaving
        // about-us and legal-notice. Service hours joins them although it is absent from the
        // config. The order is ABOUT_US, SERVICE_HOURS, LEGAL_NOTICE, not the config's order.
        assertEquals(
            listOf(AboutItemType.ABOUT_US, AboutItemType.SERVICE_HOURS, AboutItemType.LEGAL_NOTICE),
            vm.currentState().aboutItems.map { it.type },
        )
        assertEquals("1.2.3", vm.currentState().appVersion)
    }

    @Test
    fun `a tapped row opens its section's page, service hours its screen`() {
        selectProject()
        // A browser on the phone, for the sections' pages.
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        // Registers an activity that handles http VIEW intents, so a section's page link resolves
        // to something that can start.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("seat://about")).setPackage(app.packageName)).setup().get()

        tap(about, app.getString(R.string.about_us))
        // The about-us row's page is built from the test backend's base URL; the service-hours row
        // starts the app's own deep link.
        assertEquals("${SharedBackend.instance.baseUrl}/legal/about-us", nextStarted().dataString)
        tap(about, app.getString(R.string.about_service_hours))
        assertEquals("seat://service-hours", nextStarted().dataString)
    }

    /** Taps the row of [about] that shows [text], once it shows. */
    private fun tap(about: Activity, text: String) {
        // Polls frame by frame until a clickable semantics node carries the text, keeping the
        // matching node. It then invokes that node's OnClick action directly instead of
        // dispatching a touch.
        var row: SemanticsNode? = null
        runMainLooperUntil(frames = true, state = { "no row $text" }) {
            semanticsNodes(about.window.decorView).firstOrNull { it.config.contains(SemanticsActions.OnClick) && text in semanticsTexts(it) }?.also { row = it } != null
        }
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nextStarted(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next started
        // activity.
        runMainLooperUntil(frames = true) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun `the about module shows the version name that the build configuration gives the manifest`() {
        val config = Result2.Success(RemoteProjectConfiguration(emptyList(), emptyList(), emptyList(), false,
            RemoteProjectWalletConfiguration(false, false, false, false, false, false), emptyList()))
        // The real AboutModule supplies the view model. Only the context and the configuration use
        // case are bound here, so the version comes from the module's own wiring and is compared
        // with the build configuration.
        val di = DI {
            import(AboutModule.module)
            bindInstance<Context> { ApplicationProvider.getApplicationContext() }
            bindInstance { GetRemoteProjectConfigurationUseCase(object : SytaNor {
                override fun loadProjectConfiguration() = throw UnsupportedOperationException()
                override fun getCachedProjectConfiguration() = config
            }) }
        }
        val vm = di.direct.instance<AboutViewModel>()

        vm.send(AboutEvent.OnRetryRequested)

        assertEquals(ConfigDependencies.createConfig().APP_VERSION_NAME, vm.currentState().appVersion)
    }
}
