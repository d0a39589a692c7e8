package app.recoverpassword

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepositoryAdapter
import app.auth.ResendConfirmationUseCase
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.di30.exceptionsModule
import app.json.MoshiProvider
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.offline.SessionStorage
import app.recoverpassword.newpassword.RecoverPasswordViewModel
import app.recovery.ApiPasswordRecoveryRepository
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import network.interceptor.PluginDefaults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import password.reset.EmailInputEvent
import password.reset.NavigationEffect
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.di.apiModule
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import standin.backend.BackendStandIn

/** Recover-password screen logic (job 8) through the app's use case, repository and REST client against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordViewModelTest {
    private val backend = BackendStandIn().start()
    private lateinit var viewModel: RecoverPasswordViewModel

    @Before
    fun setUp() {
        AppConfigHolder.configure(
            AppConfigurationValues(
                PACKAGE = "seat.code.galnotec", MOBILE_APP_NAME = "GalnoTec", APP_VERSION_CODE = 1,
                APP_VERSION_NAME = "1.0", AMPLITUDE_API_KEY = "", PUSH_NOTIFICATION_CHANNEL_ID = "push",
                PUSH_NOTIFICATION_CHANNEL_NAME = "push", NAVIGATION_SCHEME = "seat", BACKEND_HOST = backend.baseUrl,
            ),
            AppFeatures(),
        )
        val context: Context = ApplicationProvider.getApplicationContext()
        val di = DI {
            import(exceptionsModule)
            import(apiModule)
            bindSingleton<Context> { context }
            bindSingleton<File> { context.cacheDir }
            bindSingleton { PluginDefaults() }
            bindSingleton { MutableStateFlow(AppUpdateApiType.NoUpdate) }
            bindSingleton { MoshiProvider(instance<Moshi>()) }
            bindSingleton { SessionStorage(context, PreferencesStorage(), instance()) }
            bindSingleton { AppPreferencesStore(context, PreferencesStorage(), instance()) }
            bindSingleton { OfflineStorage(context, PreferencesStorage(), instance()) }
        }
        val authApi: AuthApi = di.direct.instance()
        viewModel = RecoverPasswordViewModel(ResendConfirmationUseCase(AuthRepositoryAdapter(ApiPasswordRecoveryRepository(authApi))))
    }

    @After
    fun tearDown() = backend.stop()

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun continueSendsTheCodeAndOpensTheNewPasswordStep() {
        viewModel.handleEvent(EmailInputEvent.OnInitialized(BackendStandIn.USER_EMAIL))
        viewModel.handleEvent(EmailInputEvent.OnContinueClicked)
        settle { viewModel.singleEvent.value != null }

        assertEquals(NavigationEffect.NavigateToNextStep(BackendStandIn.USER_EMAIL), viewModel.singleEvent.value?.consume())
        assertNull(viewModel.currentState().error)
    }

    @Test
    fun anUnknownAddressShowsAnErrorAndStays() {
        viewModel.handleEvent(EmailInputEvent.OnInitialized("nobody@example.com"))
        viewModel.handleEvent(EmailInputEvent.OnContinueClicked)
        settle { viewModel.currentState().error != null }

        assertNotNull(viewModel.currentState().error)
        assertNull(viewModel.singleEvent.value)

        viewModel.handleEvent(EmailInputEvent.OnDismissed)
        settle { viewModel.currentState().error == null }
        assertNull(viewModel.currentState().error)
    }
}
