package about

import about.viewmodel.AboutViewModel
import android.os.Looper
import app.about.AboutEvent
import app.about.AboutItem
import app.about.AboutItemType
import app.about.AboutNavigation
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationMainMenuItem
import app.projectconfig.domain.RemoteProjectWalletConfiguration
import app.projectconfig.domain.ValueFormat
import android.content.Context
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.Result2
import sytanor.SytaNor

@RunWith(RobolectricTestRunner::class)
class AboutViewModelTest {

    private fun viewModel(config: Result2<ValueFormat, RemoteProjectConfiguration>) = AboutViewModel(
        GetRemoteProjectConfigurationUseCase(object : SytaNor {
            override fun loadProjectConfiguration() = throw UnsupportedOperationException()
            override fun getCachedProjectConfiguration() = config
        }),
        "1.2.3",
    )

    private fun item(type: String, visible: Boolean = true) =
        RemoteProjectConfigurationMainMenuItem(type, "label $type", "https://example.org/$type", visible)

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

        assertEquals(
            listOf(AboutItemType.ABOUT_US, AboutItemType.SERVICE_HOURS, AboutItemType.LEGAL_NOTICE),
            vm.currentState().aboutItems.map { it.type },
        )
        assertEquals("1.2.3", vm.currentState().appVersion)
    }

    @Test
    fun `a tapped section opens its link, service hours closes, back leaves`() {
        val vm = viewModel(Result2.Success(RemoteProjectConfiguration(emptyList(), emptyList(), emptyList(), false,
            RemoteProjectWalletConfiguration(false, false, false, false, false, false), emptyList())))

        vm.send(AboutEvent.OnNavigateToCustomLinkRequested(AboutItem("Faq", "https://example.org/faq", AboutItemType.FAQS)))
        assertEquals(AboutNavigation.NavigateToSection("https://example.org/faq"), vm.singleEvent.value?.consume())

        vm.send(AboutEvent.OnNavigateToCustomLinkRequested(AboutViewModel.defaultItem))
        assertEquals(AboutNavigation.OnClosed, vm.singleEvent.value?.consume())

        vm.send(AboutEvent.OnBackRequested)
        assertEquals(AboutNavigation.OnBackPressed, vm.singleEvent.value?.consume())
    }

    @Test
    fun `the about module shows the version name that the build configuration gives the manifest`() {
        val config = Result2.Success(RemoteProjectConfiguration(emptyList(), emptyList(), emptyList(), false,
            RemoteProjectWalletConfiguration(false, false, false, false, false, false), emptyList()))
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
