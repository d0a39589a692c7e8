package app.di17

import app.stationlist.StationListViewModel
import app.stationslist.StationListRepository
import app.stationslist.StationListRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import seat.code.galnotec.api.station.StationsApi
import seat.code.galnotec.api.weldenia.WeldeNiaApi
import stationslist.StationListApiDataSource
import stationslist.StationListDataSource
import weldenia.WeldeNiaUseCase

/**
 * Singletons live as long as the container, but the ViewModel uses provider, so each retrieval
 * builds a new one. StationsApi and WeldeNiaApi are not bound here and must come from the
 * importing container.
 */
val stationsListModule = DI.Module("stationsListModule") {

    // Repositories
    bind<StationListRepository>() with singleton { StationListRepositoryImpl(instance()) }

    // Data Sources
    bind<StationListDataSource>() with singleton { StationListApiDataSource(instance<StationsApi>(), instance<WeldeNiaApi>()) }

    // Use Cases
    bind<WeldeNiaUseCase>() with singleton { WeldeNiaUseCase(instance()) }

    // ViewModel
    bind<StationListViewModel>() with provider { StationListViewModel(instance(), instance(), instance()) }
}
