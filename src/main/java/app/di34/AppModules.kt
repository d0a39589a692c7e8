/*
 * Builds the app's DI container by extending appDi and importing the navigation, draleBex and core
 * modules.
 */
package app.di34

import app.di8.appDi
import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val appModules =
    DI {
        extend(appDi)
        import(navigationModule)
        import(draleBexModule)
        import(coreModule)
    }
