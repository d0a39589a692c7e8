/*
 * Builds the application's Kodein container by extending appDi and importing the core, form and
 * navigation modules.
 */
package app.alvalin.di

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule as navModule
import org.kodein.di.DI

val alvaLinDi = DI {
    extend(appDi)
    import(coreModule)
    import(formModule)
    import(navModule)
}
