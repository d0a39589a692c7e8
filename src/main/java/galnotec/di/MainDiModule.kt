/*
 * Assembles the root Kodein container from the app-wide container plus the core, navigation and
 * order bindings, and returns it through getModule.
 */
package galnotec.di

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object MainDiModule {

    private val module = DI(
        allowSilentOverride = false,
    ) {
        // With overrides disabled, any binding that is already present raises an error instead of
        // replacing the earlier one.
        extend(AppDi.getAppDi())
        import(coreModule, allowOverride = false)
        import(CoreNavigationModule.navigationModule, allowOverride = false)
        import(OrdersDiModule.getModule(), allowOverride = false)
    }

    fun getModule(): DI {
        return module
    }
}
