/*
 * Kodein container that extends the shared app container and adds navigation, core and local
 * modules; silent binding overrides are disallowed.
 */
package app.bookingdetail

import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object AppDi {
    private val appDi = DI(allowSilentOverride = false) {
        extend(app.di8.AppDi.getAppDi())
        import(CoreNavigationModule.navigationModule)
        import(module)
        import(app.core.CoreModule.module)
        import(app.di.core.coreModule)
    }

    val di: DI
        get() = appDi
}
