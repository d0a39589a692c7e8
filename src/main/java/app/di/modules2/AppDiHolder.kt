/*
 * Builds one application-wide Kodein container that extends AppDi.appDi and imports the
 * navigation, core and SSO modules, rejecting silent overrides.
 */
package app.di.modules2

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object AppDiHolder {
    val appDi = DI(/*allowSilentOverride*/false) {
        extend(AppDi.appDi)
        import(CoreNavigationModule.navigationModule)
        import(coreModule)
        import(SsoModule.module)
    }
}
