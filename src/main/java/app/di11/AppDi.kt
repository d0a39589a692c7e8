/*
 * Builds the app's Kodein container from the bindings of appDi plus the core, navigation and
 * profile modules.
 */
package app.di11

import app.di8.appDi
import app.core.di.coreModule
import app.di21.navigationModule
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

val AppDi = DI {
    extend(appDi)
    import(coreModule)
    import(navigationModule)
    import(CoreNavigationModule.navigationModule)
    import(profileModule)
}
