/*
 * Builds the application-wide Kodein container by extending AppDi.appDi and importing the core,
 * shared, bookings-history and navigation modules; with allowSilentOverride false, a duplicate
 * binding fails instead of replacing another.
 */
package app.di.modules3

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import app.shared.sharedModule
import app.di.core.coreModule as coreMapModule
import org.kodein.di.DI

public object AppDiHolder {
    public val appDi: DI = DI(allowSilentOverride = false) {
        extend(AppDi.appDi)
        import(coreModule)
        import(coreMapModule)
        import(sharedModule)
        import(BookingsHistoryModuleHolder.bookingsHistoryModule)
        import(CoreNavigationModule.navigationModule)
    }
}
