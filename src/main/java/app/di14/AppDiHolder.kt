/*
 * Builds the app's Kodein container by extending AppDi.appDi and importing the password-recovery,
 * navigation and core modules.
 */
package app.di14

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

val appDi =
    DI {
        extend(AppDi.appDi)
        import(recoverPasswordModule)
        import(CoreNavigationModule.navigationModule)
        import(coreModule)
    }
