/*
 * A Kodein DI module that wires the map presenters. It first imports the parking area and route
 * modules, then binds the data sources, repositories and use cases, and last the four presenters
 * whose constructors pull those bindings by type. Coroutine scopes are chosen by the tags
 * "coroutine_scope:main" and "coroutine_scope:bg", and the container has to supply scopes under
 * those exact tags.
 */
package beldelin.map.presentation

import android.content.Context
import app.booking18.BookingRepository
import app.booking18.BookingRepositoryImpl
import app.booking18.StationRepository
import app.booking18.StationRepositoryImpl
import app.booking24.BookingListUseCase
import app.booking24.BookingWithStationUseCase
import app.booking24.BookingWithVehicleUseCase
import app.data.BookingDataSource
import app.data.BookingDataSourceImpl
import app.data.MobilityOptionsDataSource
import app.data.MobilityOptionsDataSourceImpl
import app.domain.usecase.GetVehicleFromBookingIdUseCase
import app.format.DurationFormatter
import app.map.strategy.MapMarkerStrategyFactory
import app.parking.area.ParkingAreaModule
import di.routes.routeModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * The map's presenters, for the main screen's container, with the mobility options, bookings, routes
 * and parking areas they read: the map runs its own work on the background scope and shows it on the
 * main one.
 */
val mapPresentationModule = DI.Module("mapPresentationModule") {
    // importOnce skips a module that is already in the container, so other modules may import the
    // same one without a clash.
    importOnce(ParkingAreaModule.getModule())
    importOnce(routeModule)

    // Each binding here is a provider, so every lookup runs its lambda again and each presenter
    // gets newly built data sources, repositories and use cases.
    bind<MobilityOptionsDataSource>() with provider { MobilityOptionsDataSourceImpl(instance()) }
    bind<StationRepository>() with provider { StationRepositoryImpl(instance()) }
    bind<BookingListUseCase>() with provider { BookingListUseCase(instance()) }
    bind<BookingDataSource>() with provider { BookingDataSourceImpl(instance()) }
    bind<BookingRepository>() with provider { BookingRepositoryImpl(instance()) }
    bind<BookingWithVehicleUseCase>() with provider { BookingWithVehicleUseCase(instance()) }
    bind<BookingWithStationUseCase>() with provider { BookingWithStationUseCase(instance()) }
    bind<GetVehicleFromBookingIdUseCase>() with provider { GetVehicleFromBookingIdUseCase(instance()) }
    // The four untagged instance() calls are resolved from the factory constructor's parameter
    // types, position by position.
    bind<MapMarkerStrategyFactory>() with provider { MapMarkerStrategyFactory(instance(), instance(), instance(), instance()) }

    // The first argument gets the scope bound under the main tag and the second the one under the
    // background tag. The ten untagged lookups after them resolve by the types of the remaining
    // parameters.
    bind<BeldeLinMapPresenter>() with provider {
        BeldeLinMapPresenter(
            instance(tag = "coroutine_scope:main"),
            instance(tag = "coroutine_scope:bg"),
            instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(),
        )
    }
    // This presenter receives only the background scope. Its duration formatter is built here from
    // the Context's resources instead of being looked up, so each provided presenter gets a new
    // formatter.
    bind<BeldeLinRoutePresenter>() with provider {
        BeldeLinRoutePresenter(
            instance(tag = "coroutine_scope:bg"),
            instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(),
            DurationFormatter(instance<Context>().resources),
        )
    }
    // This presenter also gets only the background scope, followed by three dependencies resolved
    // by type.
    bind<VehiclePauseTripModePresenter>() with provider {
        VehiclePauseTripModePresenter(instance(tag = "coroutine_scope:bg"), instance(), instance(), instance())
    }
    // No tagged scope is passed here; all three arguments are resolved by type.
    bind<ParkingAreasPresenter>() with provider { ParkingAreasPresenter(instance(), instance(), instance()) }
}
