package seat.code.galnotec.api.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.di30.exceptionsModule
import app.error.AppException
import app.json.MoshiProvider
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.offline.SessionStorage
import com.squareup.moshi.Moshi
import java.io.File
import network.interceptor.PluginDefaults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import seat.code.galnotec.api.ErrorCodes
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.di.apiModule
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import standin.backend.BackendStandIn

/** Sign-in through the app's own Retrofit service and HTTP client (all its interceptors) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthApiTest {
    private val backend = BackendStandIn().start()
    private lateinit var auth: AuthApi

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
        auth = di.direct.instance()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signInReturnsTokensAndAWrongPasswordIsAnError() {
        val tokens = auth.signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD))
        assertTrue(tokens.accessToken.isNotBlank())
        assertTrue(tokens.refreshToken.isNotBlank())

        val refused = runCatching { auth.signIn(SignInApiModel(BackendStandIn.USER_EMAIL, "wrong")) }.exceptionOrNull()
        assertTrue(refused is AppException)
        assertEquals(ErrorCodes.USERS_INVALID_CREDENTIALS, (refused as AppException).code)
    }
}
