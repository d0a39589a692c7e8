/*
 * Builds a container on top of the app container with core and navigation bindings, rejecting
 * silent binding overrides.
 */
package app.di26

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

val module = DI(allowSilentOverride = false) {
    extend(AppDi.appDi)
    import(coreModule)
    import(navigationModule)
    import(CoreNavigationModule.coreNavigationModule)
}
