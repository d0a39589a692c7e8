/*
 * Boots the app in onCreate through a fixed chain of setup steps, three of them abstract hooks for
 * subclasses and the rest private here. The injected background scope and update-state use case
 * are first read in checkAppUpdate, after the DI application reference has been set. Along the way
 * it sets up Datadog crash reporting and, behind a flag, RUM, requests the newest Maps renderer,
 * and watches the forced-update state. It also installs reauthentication callbacks when that
 * feature is on and registers AppLifecycleObserver.
 */
package app.core2

import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.BaseApplication
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.google.android.gms.maps.MapsInitializer
import app.config.requireConfiguration
import app.config.requireFeatures
import app.di8.AppDi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import localization.LocalizationManager
import logging.Logger
import app.mobility.Selection
import org.kodein.di.instance
import permission.permissionsApplicationContext
import seat.code.galnotec.appupdate.ui.view.MandatoryAppUpdateActivity
import app.domain.usecase.ForceUpdateStateUseCase as GetAppUpdateStateUseCase

abstract class BaseCoreApplication : BaseApplication(), LifecycleObserver {
    /**
     * Resolved lazily from the app DI by its tag on first read, so nothing is looked up at
     * construction.
     */
    private val backgroundScope: CoroutineScope by AppDi.getAppDi().instance(tag = "coroutine_scope:bg")
    private val getAppUpdateStateUseCase: GetAppUpdateStateUseCase by AppDi.getAppDi().instance()

    abstract fun setupNavigation()

    abstract fun setupModules()

    abstract fun setupFeatures()

    /**
     * Order matters: setupFeatures runs before setupDatadog and registerActivityCallbacks read
     * requireFeatures, and initDependencyInjection runs before checkAppUpdate first touches the
     * injected members.
     */
    override fun onCreate() {
        super.onCreate()

        initStartup()
        setupFeatures()
        initDependencyInjection()
        initAnalytics()
        setupDatadog()
        setupNavigation()
        setupMapsRenderer()
        setupModules()
        checkAppUpdate()
        registerActivityCallbacks()
        registerLifecycleObserver()
        initLocalization()
    }

    private fun initLocalization() =
        LocalizationManager.fetchAndCacheLanguages()

    private fun initStartup() = onAppStart()

    private fun initAnalytics() {
        // Hands the application instance to the permission module as its context.
        permissionsApplicationContext = this
    }

    /**
     * ProcessLifecycleOwner reports start and stop for the app as a whole, not per activity.
     */
    private fun registerLifecycleObserver() =
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())

    private fun initDependencyInjection() =
        run { app.di8.application = this }

    private fun onAppStart() {}

    /**
     * Each call builds a new, separate scope on the main thread, so work launched in it is not
     * tied to backgroundScope.
     */
    private fun createBackgroundScope() =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Collects for as long as backgroundScope lives. NoUpdate only calls the empty onAppStart, and
     * Mandatory opens the mandatory update screen.
     */
    private fun checkAppUpdate() = backgroundScope.launch {
        getAppUpdateStateUseCase.getForceUpdateState().collect { state ->
            when (state) {
                Selection.NoUpdate -> onAppStart()
                Selection.Mandatory -> createBackgroundScope().launch {
                    // Starting from the application context needs NEW_TASK, and CLEAR_TASK removes
                    // the existing screens so the update screen is the only one left.
                    startActivity(
                        Intent(applicationContext, MandatoryAppUpdateActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                }
            }
        }
    }

    private fun registerActivityCallbacks() {
        // Without the reauthentication flag no callbacks are installed, so no inactivity tracking
        // happens.
        if (requireFeatures().isReauthenticationEnabled)
            registerActivityLifecycleCallbacks(ReauthLifecycleCallbacks(this))
    }

    private fun setupDatadog() {
        // An empty client token skips the whole Datadog setup, RUM included.
        requireConfiguration().datadogClientToken
            .takeIf { it.isNotEmpty() }
            ?.also { clientToken ->
                Logger.d("Datadog - Setup started")
                // The production base URL maps to the production environment name; any other
                // value, unknown ones included, falls back to the sandbox name.
                val env = requireConfiguration().baseUrl
                    .let { scope ->
                        when (scope) {
                            "https://api.rideco.example" -> "pro-rideco"
                            "https://snb-api.rideco.example" -> "sandbox-rideco"
                            else -> "sandbox-rideco"
                        }
                    }

                Datadog.initialize(
                    this@BaseCoreApplication,
                    Configuration.Builder(clientToken, env, "sampleapp", "android")
                        .useSite(DatadogSite.EU1)
                        .setCrashReportsEnabled(true)
                        .setFirstPartyHosts(listOf("rideco.example"))
                        .setUseDeveloperModeWhenDebuggable(false)
                        .build(),
                    TrackingConsent.GRANTED
                )
                Datadog.setVerbosity(4)

                Logger.d("Datadog - Initialized")

                // Once a token is present this configuration is always built, but it only takes
                // effect when the RUM feature flag is on.
                val conf = RumConfiguration
                    .Builder(requireConfiguration().datadogApplicationId)
                    .setSessionSampleRate(requireConfiguration().datadogSampleRate)
                    .setTelemetrySampleRate(requireConfiguration().datadogTelemetrySampleRate)
                    .trackFrustrations(true)
                    .trackLongTasks()
                    .trackUserInteractions()
                    .useViewTrackingStrategy(ActivityViewTrackingStrategy(true))
                    .build()

                if (requireFeatures().isDatadogRumEnabled) {
                    Rum.enable(conf)
                    Logger.d("Datadog - RUM enabled and setup finished")
                } else {
                    Logger.d("Datadog - RUM disabled")
                }
            }
    }

    private fun setupMapsRenderer() {
        // The callback reports the renderer actually in use, which can be LEGACY even though
        // LATEST was requested.
        MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST) { logMapsRenderer(it) }
    }

    private fun logMapsRenderer(result: MapsInitializer.Renderer) {
        when (result) {
            MapsInitializer.Renderer.LATEST -> Logger.d("GoogleMaps - The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Logger.d("GoogleMaps - The legacy version of the renderer is used.")
        }
    }

    companion object
}
