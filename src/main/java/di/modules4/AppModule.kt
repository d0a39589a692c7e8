/*
 * Builds the application container from appDi plus the core, catalog and navigation modules, and
 * no imported binding may override an existing one.
 */
package di.modules4

import app.di8.appDi
import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val appModule = DI(allowSilentOverride = false) {
    extend(appDi)
    importOnce(coreModule, allowOverride = false)
    importOnce(catalogModule, allowOverride = false)

    importOnce(navigationModule, allowOverride = false)
}
