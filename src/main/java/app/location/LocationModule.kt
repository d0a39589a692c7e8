package app.location

import app.domain.usecase2.BalanceUseCase
import app.domain.usecase2.ExpiredPassUseCase
import app.domain.usecase2.ObserveBalanceUseCase
import app.domain.usecase2.PassStatusUseCase
import app.domain.usecase2.PendingPassUseCase
import app.gpslocation.GpsLocationDataSource
import app.gpslocation.LocationDataSource
import errors.Location2
import kotlinx.coroutines.flow.MutableSharedFlow
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The user's location: one GPS source for the container, whose fixes every observer shares, and the
 * use cases that check, read, start and stop it.
 */
val locationModule = DI.Module("locationModule") {
    bind<LocationDataSource>() with singleton { GpsLocationDataSource(instance(), MutableSharedFlow<Location2>(replay = 1)) }
    bind<LocationTracker>() with provider { LocationTrackerImpl(instance()) }
    bind<PassStatusUseCase>() with provider { PassStatusUseCase(instance()) }
    bind<ObserveBalanceUseCase>() with provider { ObserveBalanceUseCase(instance()) }
    bind<ExpiredPassUseCase>() with provider { ExpiredPassUseCase(instance()) }
    bind<PendingPassUseCase>() with provider { PendingPassUseCase(instance()) }
    bind<BalanceUseCase>() with provider { BalanceUseCase(instance()) }
}
