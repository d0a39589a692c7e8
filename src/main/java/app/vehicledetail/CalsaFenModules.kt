package app.vehicledetail

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import calsafen.api.VehicleDetailApi
import calsafen.api.VehicleDetailViewModel
import calsafen.data.VehicleDetailRepository
import calsafen.domain.VehicleDetailUseCase
import calsafen.domain.VehicleDetailUseCaseImpl
import calsafen.presentation.CalsaFenPresenter

private val calsaFenModule = DI.Module(name = "CalsaFenModule", allowSilentOverride = false) {

    // Provider bindings build a new instance on every retrieval, so consumers never share a view
    // model, use case or repository.
    bind<VehicleDetailApi>() with provider {
        VehicleDetailViewModel(instance())
    }

    bind<VehicleDetailUseCase>() with provider {
        VehicleDetailUseCaseImpl(instance())
    }

    bind<VehicleDetailRepository>() with provider {
        VehicleDetailRepository(instance())
    }

    // Each argument is resolved by its parameter type from bindings elsewhere in the container. A
    // missing one fails only when the presenter is first requested.
    bind<CalsaFenPresenter>() with provider {
        CalsaFenPresenter(
            observeMainState = instance(),
            getMainState = instance(),
            updateBookingState = instance(),
            vehicleDetailRepository = instance(),
            observeSessionUseCase = instance(),
            isAllowedUserBookingUseCase = instance(),
            tracker = instance()
        )
    }
}

fun getCalsaFenModule(): DI.Module = calsaFenModule
