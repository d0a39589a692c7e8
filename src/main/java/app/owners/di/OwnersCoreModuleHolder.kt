/*
 * Kodein module for the owners layer. A single StatusStore starting in ViewState.Ready is shared
 * by Repository and ParkingRepository, and both repositories are built anew on each request.
 */
package app.owners.di

import app.state4.ViewState
import app.status.StatusStore
import app.status.StatusStoreImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import owners.ParkingRepository
import owners.Repository

val module = DI.Module(name = "OwnersCoreModule") {
    // A singleton, so both repositories see the same status state.
    bind<StatusStore>() with singleton {
        StatusStoreImpl(MutableStateFlow(ViewState.Ready))
    }

    bind<Repository>() with provider {
        Repository(
            statusStore = instance(),
        )
    }

    bind<ParkingRepository>() with provider {
        ParkingRepository(
            statusStore = instance(),
        )
    }
}
