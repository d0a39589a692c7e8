/*
 * Builds the booking container on top of appDi and adds the booking, core and navigation modules.
 * With silent overrides disabled, a duplicate binding fails unless the override is marked
 * explicitly.
 */
package app.di.booking

import app.core.di.coreModule
import app.di8.appDi
import app.navigation.di.CoreNavigationModule.navigationModule
import org.kodein.di.DI

val bookingKodein = DI(allowSilentOverride = false) {
    extend(appDi)
    import(bookingDatesWidgetModule)
    import(coreModule)
    import(navigationModule)
}
