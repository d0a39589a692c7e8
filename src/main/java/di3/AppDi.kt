/*
 * Builds the root DI container by extending AppDi.appDi and importing the core and navigation
 * modules.
 */
package di3

import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

val di =
    DI {
        extend(AppDi.appDi)
        import(CoreModule.module)
        import(CoreNavigationModule.navigationModule)
    }
