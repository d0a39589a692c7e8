/*
 * Builds one Kodein container that inherits the app-wide container's bindings and adds the
 * navigation, core and POI feature modules.
 */
package app.di.modules

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object CoreDiModule {

    val module = DI {

        extend(AppDi.appDi)
        import(CoreNavigationModule.navigationModule)
        import(coreModule)
        import(PoisFeatureDiModule.module)
    }
}
