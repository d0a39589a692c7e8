/*
 * Builds the passes DI container from the app container plus the core, passes and navigation
 * modules, and a repeated binding without an explicit override fails.
 */
package app.di.passes

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object SecondaryDi {

    val di = DI(allowSilentOverride = false) {
        extend(AppDi.appDi)
        import(coreModule)
        import(passesModule)
        import(CoreNavigationModule.navigationModule)
    }

}
