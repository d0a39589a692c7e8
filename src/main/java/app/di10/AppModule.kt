/*
 * Assembles the application container from appDi and four modules, rejecting any binding that
 * silently overrides another.
 */
package app.di10

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val appModule: DI = DI(allowSilentOverride = false) {
    extend(appDi)
    import(signUpModule)
    import(coreModule)
    import(navigationModule)
    import(ixdaNoModule)
}
