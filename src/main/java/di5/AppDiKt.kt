/*
 * Builds the root Kodein container from appDi plus the core, navigation and credits modules.
 */
package di5

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

/**
 * With silent override off, a duplicate binding is an error.
 */
val di = DI(allowSilentOverride = false) {
    extend(appDi)
    import(coreModule)
    import(navigationModule)

    import(module)
}
