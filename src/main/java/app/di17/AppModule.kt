/*
 * Assembles the root Kodein container from appDi's bindings plus the station-list, core and
 * navigation modules.
 */
package app.di17

import app.di8.appDi
import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val appModule = DI {
    // extend inherits appDi's bindings, so the imported modules can resolve dependencies bound
    // there.
    extend(appDi)
    import(stationsListModule)
    import(coreModule)
    import(navigationModule)
}
