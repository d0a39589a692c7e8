/*
 * Extends app.di8.appDi and imports the sign-in, navigation and core modules into one container.
 */
package di6

import app.core.di.coreModule
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

var appDi: DI = DI {
    extend(app.di8.appDi)
    import(signInModule)
    import(navigationModule)
    import(coreModule)
}
    private set
