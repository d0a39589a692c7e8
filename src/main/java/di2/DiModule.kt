/*
 * Builds one shared Kodein container that extends the app DI and imports the local, core and
 * navigation modules.
 */
package di2

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object DiModule {
    val di: DI = DI {
        extend(AppDi.getAppDi())
        import(LocalModule.getLocalModule())
        import(coreModule)
        import(CoreNavigationModule.navigationModule)
    }
}
