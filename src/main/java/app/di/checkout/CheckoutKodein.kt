/*
 * Builds the checkout container on top of appDi and adds module plus the core, navigation and
 * sysaRa modules. Silent overrides are disabled, so conflicting bindings across these modules are
 * not silently replaced.
 */
package app.di.checkout

import app.sysara.di.sysaRaModule
import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val checkoutKodein = DI(allowSilentOverride = false) {
    extend(appDi)
    import(module)
    import(coreModule)
    import(navigationModule)
    import(sysaRaModule)
}
