package app.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.di30.exceptionsModule
import app.json.MoshiProvider
import app.model.ProfileStatus
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.offline.SessionStorage
import app.projectconfig.domain.DocumentType2
import arrow.core.Either
import com.squareup.moshi.Moshi
import java.io.File
import network.interceptor.PluginDefaults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.di.apiModule
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import standin.backend.BackendStandIn

/**
 * The signed-in user's profile, as the splash route reads it: fetched through the app's own
 * profile API and HTTP client from the backend stand-in and mapped by the profile repository.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryImplTest {
    private val backend = BackendStandIn().start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun signedInUsersProfileComesWithItsStatusAndDocuments() {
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
        val tokens = di.direct.instance<AuthApi>()
            .signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD))
        val session = di.direct.instance<SessionStorage>()
        session.setAccessToken(tokens.accessToken)
        session.setRefreshToken(tokens.refreshToken)

        val profile = ProfileRepositoryImpl(di.direct.instance()).getProfile()

        assertTrue(profile is Either.Right)
        val value = (profile as Either.Right).value
        assertEquals(ProfileStatus.VERIFIED, value.profileStatus)
        assertEquals(listOf(DocumentType2.ID_CARD, DocumentType2.DRIVING_LICENSE), value.documents)
        assertEquals(tokens.id, value.userId)
    }
}
