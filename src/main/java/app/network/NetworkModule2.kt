package app.network

import app.di18.NetworkStatusModule
import org.kodein.di.DI

/**
 * The network module the feature containers import: the app's shared network monitor.
 */
object NetworkModule2 {

    fun getModule(): DI.Module = NetworkStatusModule.networkStatusModule

    fun getNetworkModule(): DI.Module = NetworkStatusModule.networkStatusModule
}
