/*
 * Declares a named Kodein module that binds the vehicle-detail use case, repository and presenter.
 * The container in AppDi imports it, and each constructor argument is resolved by type from the
 * container's other bindings.
 */
package app.vehicledetail

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import calsafen.data.VehicleDetailRepository
import calsafen.domain.VehicleDetailUseCase
import calsafen.domain.VehicleDetailUseCaseImpl
import calsafen.presentation.CalsaFenPresenter

private val calsaFenModule = DI.Module(name = "CalsaFenModule", allowSilentOverride = false) {

    // Provider bindings build a new instance on every retrieval, so consumers never share a use
    // case or repository.
    bind<VehicleDetailUseCase>() with provider {
        // instance() picks the binding from the constructor parameter's type, so that type must be
        // bound somewhere in the container.
        VehicleDetailUseCaseImpl(instance())
    }

    bind<VehicleDetailRepository>() with provider {
        VehicleDetailRepository(instance())
    }

    bind<CalsaFenPresenter>() with provider {
        // Named arguments tie each dependency to its parameter, so reordering the presenter's
        // constructor parameters leaves this wiring correct.
        CalsaFenPresenter(
            getMainStateStreamUseCase = instance(),
            getMainStateUseCase = instance(),
            setMainStateUseCase = instance(),
            getVehicleUseCase = instance(),
            selectedUserServiceStreamUseCase = instance(),
            isAllowedUserBookingUseCase = instance(),
            tracker = instance()
        )
    }
}

fun getCalsaFenModule(): DI.Module = calsaFenModule
