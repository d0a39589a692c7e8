/*
 * Starts the app's network monitor during androidx.startup initialization: create forwards to
 * launchMonitoring, which hands startMonitoring to FireAndForget.launch, and startMonitoring calls
 * start on the provider resolved from the app's Kodein module.
 */
package seat.code.emobility.core.networkmonitor.bootstrap

import android.content.Context
import androidx.startup.Initializer
import app.di18.AppDiModule
import app.threading.UseCaseFactory as FireAndForget
import org.kodein.di.instance
import app.networkmonitor.NetworkMonitor as NetworkStatusProvider

/**
 * Bootstrap to start network monitor at app startup.
 */
class NetworkMonitorBootstrap : Initializer<Unit> {

    /**
     * Resolved through the Kodein delegate from AppDiModule.appModule, so that module must bind
     * this type.
     */
    private val networkProvider: NetworkStatusProvider by AppDiModule.appModule.instance<NetworkStatusProvider>()

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) = launchMonitoring(context)

    /**
     * Fire and forget job start.
     */
    fun launchMonitoring(context: Context) {
        FireAndForget.launch { startMonitoring() }
    }

    private fun startMonitoring() = networkProvider.start()

}
