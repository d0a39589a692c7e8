/*
 * Builds the app-wide Kodein container by extending the AppDi instance and importing four modules.
 */
package di

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import app.shared.di.SharedModule
import org.kodein.di.DI

/**
 * Binding the same type twice without an explicit override fails instead of silently replacing the
 * earlier binding.
 */
var di: DI = DI(allowSilentOverride = false) {
    extend(AppDi.diInstance)
    import(MainModule.mainModule)
    import(coreModule)
    import(CoreNavigationModule.navigationModule)
    import(SharedModule.sharedModule)
}
    /**
     * Only this file can reassign the container.
     */
    private set
