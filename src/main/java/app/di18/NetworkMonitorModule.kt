/*
 * Adds a named Kodein module that supplies NetworkMonitor as a single NetworkStatusSystemProvider.
 */
package app.di18

import app.networkmonitor.NetworkMonitor
import app.networkmonitor.NetworkStatusSystemProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

object NetworkMonitorModule {
    val networkMonitorModule =
        DI.Module("networkMonitorModule") {
            // The constructor argument comes from the importing container, and the instance is
            // created once per container.
            bind<NetworkMonitor>() with singleton { NetworkStatusSystemProvider(instance()) }
        }
}
