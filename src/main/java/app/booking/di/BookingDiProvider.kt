/*
 * Builds one Kodein container for booking screens on first access to the object, layered over the
 * app-wide container.
 */
package app.booking.di

import app.core.di.coreModule
import app.di8.AppDi
import app.navigation.di.CoreNavigationModule
import org.kodein.di.DI

object BookingDiProvider {

    /**
     * With silent overrides disallowed, a binding that replaces an existing one without being
     * marked as an override fails when the container is built.
     */
    private val di = DI(allowSilentOverride = false) {
        extend(AppDi.getAppDi())
        importOnce(BookingDatesSelectorModuleHolder.getModule())
        importOnce(createBookingModule)
        importOnce(coreModule)
        importOnce(CoreNavigationModule.navigationModule)
        importOnce(app.di.logbookModule)
    }

    public fun getDi() = di
}
