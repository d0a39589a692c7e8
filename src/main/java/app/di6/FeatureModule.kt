/*
 * Declares the station sheets' bindings as one named module for a container to import. Every
 * binding is a provider, so each resolution builds a fresh use case or presenter. The types passed
 * to the constructors through instance() must be bound in the importing container.
 */
package app.di6

import booking.availability.BookingAvailabilityService
import home.station.presentation.HomeStationPresenter
import home.station.presentation.StationDetailPresenter
import home.station.presentation.VehicleSelectionPresenter
import home.station.usecase.CheckAvailabilityUseCase
import home.station.usecase.GetStationStateFlowUseCase
import home.station.usecase.GetVehicleStationByIdUseCase
import home.station.usecase.SetStationStateUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import repository.BookingRepositoryWrapper

/**
 * The station sheets' presenters (station detail, vehicle selection, home station) and their use
 * cases, over the station selection that StationStateModule holds.
 */
object FeatureModule {

    val module = DI.Module(name = "FeatureModule") {
        bind<GetStationStateFlowUseCase>() with provider { GetStationStateFlowUseCase(instance()) }
        bind<SetStationStateUseCase>() with provider { SetStationStateUseCase(instance()) }
        bind<GetVehicleStationByIdUseCase>() with provider { GetVehicleStationByIdUseCase(instance()) }
        bind<CheckAvailabilityUseCase>() with provider {
            // The availability repository is built here rather than bound, so only this use case
            // gets it. Each resolution wraps a new BookingAvailabilityService, whose one argument
            // comes from the container.
            CheckAvailabilityUseCase(BookingRepositoryWrapper(BookingAvailabilityService(instance())))
        }
        bind<StationDetailPresenter>() with provider {
            // There are twelve arguments, each resolved by type when the presenter is resolved. A
            // type the container lacks fails at that moment, not when the module is imported.
            StationDetailPresenter(instance(), instance(), instance(), instance(), instance(), instance(),
                instance(), instance(), instance(), instance(), instance(), instance())
        }
        bind<VehicleSelectionPresenter>() with provider {
            VehicleSelectionPresenter(instance(), instance(), instance(), instance(), instance())
        }
        bind<HomeStationPresenter>() with provider { HomeStationPresenter(instance(), instance(), instance(), instance()) }
    }
}
