/*
 * Exposes the app container's NetworkMonitor through a module and builds three provider holders
 * from the importing container.
 */
package app.di18

import app.networkmonitor.NetworkMonitor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import provider.ProviderHolderA
import provider.ProviderHolderB
import provider.ProviderHolderC

object NetworkStatusModule {
    val networkStatusModule =
        DI.Module("networkMonitorModule") {
            // The monitor below is read from the app container, so each lookup returns that one
            // delegated instance.
            val token = AppDiModule.appModule

            // region internal late init value
            // Resolved lazily from the app DI container on first access.
            val networkStatusProvider: NetworkMonitor by token.instance()
            // endregion

            bind<NetworkMonitor>() with provider { networkStatusProvider }

            // Provider bindings build a new holder on each lookup.
            bind<ProviderHolderA>() with provider { ProviderHolderA(instance()) }

            bind<ProviderHolderB>() with provider { ProviderHolderB(instance()) }

            bind<ProviderHolderC>() with provider { ProviderHolderC(instance()) }
        }
}
