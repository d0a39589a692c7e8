/*
 * Builds the app-wide Kodein container by extending appDi and importing the core, navigation, pass
 * repository and network modules.
 */
package di.module

import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import network.networkModule
import org.kodein.di.DI
import pass.passRepository

val di = DI {
    extend(appDi)
    import(coreModule)
    import(navigationModule)
    import(passRepository)
    import(networkModule)
}
