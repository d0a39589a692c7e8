/*
 * Builds the root Kodein container: it extends the base app container and imports the core,
 * navigation and contact-support modules.
 */
package app.di28

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object AppModule {
    val appModule = DI {
        extend(AppDi.appDi)
        import(coreModule)
        import(CoreNavigationModule.navigationModule)
        import(ContactSupportModule.contactSupportModule)
    }
}
