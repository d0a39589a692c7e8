package app.booking.reservation

import app.core.CoreModule
import app.di8.AppDi
import app.network.NetworkModule2
import org.kodein.di.DI

/**
 * DI container for the reservation feature.
 * Extends the app DI and imports the modules the reservation countdown depends on.
 */
object ReservationAppModule {
    private val module = DI {
        // Bindings from the app DI are visible here, so the imported modules can resolve their
        // dependencies from it.
        extend(AppDi.getAppDi())
        // importOnce skips a module whose name was already imported, so overlap does not fail.
        importOnce(ReservationCountdownModule.getModule())
        importOnce(CoreModule.getCoreModule())
        importOnce(NetworkModule2.getModule())
    }

    fun getModule(): DI = module
}
