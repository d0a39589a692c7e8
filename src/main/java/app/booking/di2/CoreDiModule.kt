/*
 * Builds a Kodein container that extends the app container and adds the edit-booking and core
 * modules, refusing silent overrides.
 */
package app.booking.di2

import app.core.di.coreModule
import app.di8.AppDi
import org.kodein.di.DI

object CoreDiModule {
    val module = DI(allowSilentOverride = false){
        extend(AppDi.diInstance)
        importOnce(editBookingModule)
        importOnce(coreModule)
    }
}
