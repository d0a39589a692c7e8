/*
 * Builds the app's Kodein container on app.di8's appDi plus three imported modules, rejecting
 * silent binding overrides.
 */
package app.di9

import app.core.di.coreModule
import app.ixdano.di.module
import org.kodein.di.DI

object AppDi {
    val di = DI(allowSilentOverride = false) {
        extend(app.di8.AppDi.appDi)
        import(CountryCodeDi.countryCodeModule)
        import(coreModule)
        import(module)
    }
}
