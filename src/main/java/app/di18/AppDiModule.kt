/*
 * Builds the app container: AppDi.appDi's bindings plus network monitoring.
 */
package app.di18

import app.di8.AppDi
import org.kodein.di.DI

object AppDiModule {
    val appModule: DI =
        DI {
            extend(AppDi.appDi)

            import(NetworkMonitorModule.networkMonitorModule)
        }
}
