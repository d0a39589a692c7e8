/*
 * Builds the app-wide Kodein container lazily. The block runs on first use, extends appDi and
 * imports four modules, including the main-service bindings.
 */
package app.di16

import app.di8.appDi
import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI
import app.di.modules4.ServicesDiModule

val di: DI = DI.lazy {
    extend(appDi)
    import(MainServiceDi)
    import(navigationModule)
    import(coreModule)
    import(ServicesDiModule.diModule)
}
