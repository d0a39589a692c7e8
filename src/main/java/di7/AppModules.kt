/*
 * Assembles the root Kodein container by extending appDi and importing core, navigation and
 * booking-estimate bindings.
 */
package di7

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val appModule = DI {
    extend(appDi)
    import(coreModule)
    import(navigationModule)
    import(bookingEstimatesModule)
}
