package app.bookingdetail

import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object AppDi {
    /**
     * Overrides are disallowed, so binding one type twice in these modules fails.
     */
    private val appDi = DI(allowSilentOverride = false) {
        extend(app.di.base.AppDi.di)
        import(CoreNavigationModule.navigationModule)
        import(CoreModule.module)
        import(app.core.di.CoreModule.module)
        import(app.di.core.CoreModule.module)
    }

    val di: DI
        get() = appDi
}
