package standin

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfigHolder
import app.config2.AppConfigurationValues
import app.config2.AppFeatures
import app.di30.exceptionsModule
import app.json.MoshiProvider
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.PreferencesStorage
import app.offline.SessionStorage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import network.interceptor.PluginDefaults
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignInResponseApiModel
import seat.code.galnotec.api.di.apiModule
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import standin.backend.BackendStandIn
import java.io.File

/**
 * The app's REST client (its api and exceptions modules with the stores they read) with the build
 * configuration's backend setting pointed at [backendHost]; [modules] adds the modules under test.
 */
fun apiClientDi(backendHost: String, modules: DI.MainBuilder.() -> Unit = {}): DI {
    // Runs before the container is built, so any binding that reads the configuration when it is
    // first created sees backendHost as the backend setting.
    AppConfigHolder.configure(
        AppConfigurationValues(
            PACKAGE = "seat.code.galnotec", MOBILE_APP_NAME = "GalnoTec", APP_VERSION_CODE = 1,
            APP_VERSION_NAME = "1.0", AMPLITUDE_API_KEY = "", PUSH_NOTIFICATION_CHANNEL_ID = "push",
            PUSH_NOTIFICATION_CHANNEL_NAME = "push", NAVIGATION_SCHEME = "seat", BACKEND_HOST = backendHost,
        ),
        AppFeatures(),
    )
    // Read once; the bindings below all capture this application context.
    val context: Context = ApplicationProvider.getApplicationContext()
    return DI {
        import(exceptionsModule)
        import(apiModule)
        bindSingleton<Context> { context }
        // Any binding that asks for a File gets the cache directory.
        bindSingleton<File> { context.cacheDir }
        bindSingleton { PluginDefaults() }
        bindSingleton { MutableStateFlow(AppUpdateApiType.NoUpdate) }
        // The Moshi it wraps has to be bound by an imported module or by modules.
        bindSingleton { MoshiProvider(instance<Moshi>()) }
        // Each store gets its own PreferencesStorage, and its third argument is resolved from this
        // container by type.
        bindSingleton { SessionStorage(context, PreferencesStorage(), instance()) }
        bindSingleton { AppPreferencesStore(context, PreferencesStorage(), instance()) }
        bindSingleton { OfflineStorage(context, PreferencesStorage(), instance()) }
        // Runs last, so the modules under test can depend on every binding above.
        modules()
    }
}

/** Signs the stand-in's seeded user in through the app's auth API and keeps the tokens in its session storage. */
fun DirectDI.signInSeededUser(): SignInResponseApiModel =
    instance<AuthApi>().signIn(SignInApiModel(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD)).also { tokens ->
        instance<SessionStorage>().apply {
            // Both tokens go to session storage, and the sign-in response is still returned to the
            // caller.
            setAccessToken(tokens.accessToken)
            setRefreshToken(tokens.refreshToken)
        }
    }
